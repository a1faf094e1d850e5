/*
 * UI tests of playback. The VideoView and WebView are found through AndroidViewKey and inspected
 * with Robolectric's shadows. The tests cover the start position, the pause and seek keys sent to
 * the "player" node, saving progress on leaving, falling back to the embed page on a native error,
 * a work with no source, and a token revoked on the server. play signs in, opens the work and
 * presses the play button.
 */
package com.solretec.cinema.tv

import android.webkit.WebView
import android.widget.VideoView
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    private fun ComposeUiTest.play(id: Int) {
        signInToHome()
        openWork(id)
        onNodeWithText("تشغيل").performClick()
    }

    /**
     * Keys go to the node tagged "player", which stands for the remote's D-pad and media keys.
     */
    private fun ComposeUiTest.press(key: Key) = onNodeWithTag("player").performKeyInput { pressKey(key) }

    @Test
    fun playsTheVideoHostsPlaylistWithTheRemoteAndSavesOnLeaving() = runComposeUiTest {
        play(11)
        val view = androidView(VideoView::class.java)
        val video = shadowOf(view)
        // This is the playlist URL that BackendStandIn's play-data route builds from library 101
        // and video "desert-1".
        assertEquals("${backend.base}/library/101/videos/desert-1/playlist.m3u8", video.videoURIString)
        // Playback is expected to resume at 120 s rather than from zero.
        assertEquals(120_000, view.currentPosition)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        // Gives the shadow a duration of 6720 s before the seek keys are pressed.
        video.setDuration(6_720_000)

        press(Key.MediaPause)
        assertEquals(ShadowVideoView.PAUSE, video.currentVideoState)
        press(Key.DirectionRight)
        // The first Right while paused is expected to show the paused state only, without moving
        // the position.
        onNodeWithText("متوقف مؤقتًا").assertExists()
        assertEquals(120_000, view.currentPosition)
        press(Key.DirectionRight)
        press(Key.DirectionRight)
        press(Key.DirectionLeft)
        // With the first Right not seeking, the next presses give 120 + 10 + 10 − 10 = 130 s,
        // which is a 10 s step.
        assertEquals(130_000, view.currentPosition)
        // Center is expected to resume playback.
        press(Key.DirectionCenter)
        assertEquals(ShadowVideoView.START, video.currentVideoState)

        press(Key.Escape)
        waitForText("قافلة تعبر الصحراء")
        // Progress is stored in seconds as a double, so 130000 ms is saved as 130.0. The save
        // happens after leaving, so the test polls for it.
        await("the saved position") { backend.progressOf("viewer", 11)?.getDouble("position") == 130.0 }
    }

    @Test
    fun aNativeErrorFallsBackToTheEmbedPage() = runComposeUiTest {
        play(11)
        val video = androidView(VideoView::class.java)
        // Fires the error listener with what = 1, MediaPlayer's unknown-error code, and extra = 0.
        // The embed page is then expected to replace the native player.
        shadowOf(video).onErrorListener.onError(null, 1, 0)
        assertEquals("${backend.base}/embed/101/desert-1", shadowOf(androidView(WebView::class.java)).lastLoadedUrl)
    }

    @Test
    fun aWorkWithNoSourceShowsTheError() = runComposeUiTest {
        play(15)
        // Work 15 is expected to have no playable source.
        waitForText("لا يوجد رابط مشاهدة")
    }

    @Test
    fun aRefusedTokenEndsOnTheGate() = runComposeUiTest {
        signInToHome()
        openWork(12)
        waitForText("A diver follows")
        // Revokes the token on the server without the app knowing, so the next request, for the
        // stream, gets a 401.
        runBlocking { Api.logout(preferences().getString("token", null)!!) }
        onNodeWithText("تشغيل").performClick()
        waitFor(hasTestTag("gate-notice"))
        onNodeWithText(SESSION_EXPIRED_NOTICE).assertExists()
        // After the 401, the stored token is expected to be cleared along with showing the session
        // notice.
        assertNull(preferences().getString("token", null))
    }
}
