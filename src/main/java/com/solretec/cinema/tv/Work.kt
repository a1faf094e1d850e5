package com.solretec.cinema.tv

/**
 * Equality and hashCode cover every field, genres included; year, rating and duration stay
 * unparsed strings.
 */
data class Work(
    val id: Int,
    val type: String,
    val title: String,
    val label: String,
    val year: String,
    val rating: String,
    val ageRating: String,
    val adultContent: Boolean,
    val quality: String,
    val duration: String,
    val origin: String,
    val poster: String,
    val backdrop: String,
    val genres: List<Genre>,
    val featured: Boolean,
    val excerpt: String,
)
