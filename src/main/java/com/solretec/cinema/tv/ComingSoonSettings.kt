/*
 * Holds the data for a coming-soon display: a list of items and one settings object of toggles,
 * image size and hex colour strings, with defaults filling any value not supplied.
 */
package com.solretec.cinema.tv

data class ComingSoonSettings(
    val enabled: Boolean = true, val eyebrow: String = "حصريًا على 8DX",
    val title: String = "قريبًا جدًا", val subtitle: String = "استعد لأعمال جديدة تصل إلى 8DX",
    val showCount: Boolean = true, val showDescription: Boolean = true,
    val showRelease: Boolean = true, val showAge: Boolean = true,
    val showTrailer: Boolean = true, val imageWidth: Int = 410, val imageHeight: Int = 250,
    val accentColor: String = "#d7a63d", val actionColor: String = "#d91e3b",
    val backgroundColor: String = "#080609"
)

data class ComingSoonItem(
    val id: Int, val title: String, val description: String, val image: String,
    val releaseDate: String, val typeLabel: String, val ageRating: String, val badge: String,
    val trailerUrl: String
)

/**
 * Bundles the item list with a single settings object so both are passed together.
 */
data class ComingSoonPayload(val items: List<ComingSoonItem>, val settings: ComingSoonSettings)
