package com.solretec.cinema.tv

/**
 * id, name and slug must be given; count falls back to 0.
 */
data class Genre(
    val id: Int,
    val name: String,
    val slug: String,
    val count: Int = 0
)
