/*
 * Enumerates seven remote actions: pass, reveal controls, playback changes and seeking.
 */
package com.solretec.cinema.tv

enum class TvRemoteAction {
    Pass,
    RevealControls,
    TogglePlayback,
    Play,
    Pause,
    SeekBackward,
    SeekForward,
}
