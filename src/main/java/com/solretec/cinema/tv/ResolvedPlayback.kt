package com.solretec.cinema.tv

/**
 * Visible only in this file; mimeType and webFallbackUrl default to null when omitted.
 */
private data class ResolvedPlayback(
    val mode: PlaybackMode,
    val url: String,
    val mimeType: String? = null,
    val webFallbackUrl: String? = null,
)
