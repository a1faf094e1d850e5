/*
 * Carries a work's media URL plus nullable embed and bunny fields; defaults mark a direct source
 * resuming from zero.
 */
package com.solretec.cinema.tv

data class PlaybackSource(
    val workId: Int,
    val mediaUrl: String,
    val embedUrl: String?,
    val title: String,
    val bunnyLibraryId: Long?,
    val bunnyVideoId: String?,
    val sourceType: String = "direct",
    val extension: String = "",
    val resumePositionMs: Long = 0L
)
