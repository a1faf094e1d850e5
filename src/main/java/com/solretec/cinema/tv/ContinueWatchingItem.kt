/*
 * Pairs a Work with its millisecond position, duration and a percent value.
 */
package com.solretec.cinema.tv

data class ContinueWatchingItem(
    val work: Work, val positionMs: Long, val durationMs: Long, val percent: Float
)
