package com.solretec.cinema.tv

/**
 * Private at top level, so only code in this file can use it.
 */
private enum class PlaybackMode { NATIVE, WEB }
