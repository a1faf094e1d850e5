package com.solretec.cinema.tv

import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: runs the backend stand-in, builds MainActivity with Robolectric and shows its content
 * in a window until the window is closed. Not a test: `xvfb-run -a mvn -q test -Dtest=StartCinemaTv`.
 */
@RunWith(RobolectricTestRunner::class)
class StartCinemaTv {
    @Test
    fun start() {
        val backend = startBackend()
        System.setProperty("java.awt.headless", "false")
        val content = mainActivityContent()
        application(exitProcessOnExit = false) {
            Window(::exitApplication, rememberWindowState(width = 1280.dp, height = 760.dp), title = "8DX") { content() }
        }
        backend.stop()
    }
}
