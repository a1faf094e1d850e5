package com.solretec.cinema.tv

import android.net.Uri
import android.webkit.WebView
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.openapitools.client.models.VideoPlayDataModel
import java.net.HttpURLConnection
import java.net.URL

/**
 * Private at top level, so only code in this file can use it.
 */
private enum class PlaybackMode { NATIVE, WEB }

/**
 * Visible only in this file; mimeType and webFallbackUrl default to null when omitted.
 */
private data class ResolvedPlayback(
    val mode: PlaybackMode,
    val url: String,
    val mimeType: String? = null,
    val webFallbackUrl: String? = null,
)

private const val SEEK_STEP_MS = 10_000
private const val PROGRESS_INTERVAL_MS = 15_000L
private val dpadKeys = setOf(Key.DirectionUp, Key.DirectionDown, Key.DirectionLeft, Key.DirectionRight, Key.DirectionCenter, Key.Enter)

private suspend fun videoPlayData(libraryId: Long, videoId: String): VideoPlayDataModel = withContext(Dispatchers.IO) {
    val base = System.getProperty("cinema.video", "https://video.bunnycdn.com")
    val connection = (URL("$base/library/$libraryId/videos/$videoId/play").openConnection() as HttpURLConnection).apply {
        connectTimeout = 15_000
        readTimeout = 25_000
    }
    try {
        Gson().fromJson(connection.inputStream.bufferedReader().use { it.readText() }, VideoPlayDataModel::class.java)
    } finally {
        connection.disconnect()
    }
}

private suspend fun resolvePlayback(source: PlaybackSource): ResolvedPlayback {
    val webUrl = source.embedUrl ?: source.mediaUrl
    if (source.bunnyLibraryId != null && source.bunnyVideoId != null) {
        val playlist = runCatching { videoPlayData(source.bunnyLibraryId, source.bunnyVideoId).videoPlaylistUrl }.getOrNull()
        return if (playlist != null) ResolvedPlayback(PlaybackMode.NATIVE, playlist, "application/x-mpegURL", webUrl)
        else ResolvedPlayback(PlaybackMode.WEB, webUrl)
    }
    if (source.sourceType == "direct") return ResolvedPlayback(PlaybackMode.NATIVE, source.mediaUrl, webFallbackUrl = source.embedUrl)
    return ResolvedPlayback(PlaybackMode.WEB, webUrl)
}

private fun tvRemoteAction(key: Key, controlsVisible: Boolean) = when {
    key == Key.MediaPlayPause -> TvRemoteAction.TogglePlayback
    key == Key.MediaPlay -> TvRemoteAction.Play
    key == Key.MediaPause -> TvRemoteAction.Pause
    key == Key.MediaRewind -> TvRemoteAction.SeekBackward
    key == Key.MediaFastForward -> TvRemoteAction.SeekForward
    key !in dpadKeys -> TvRemoteAction.Pass
    !controlsVisible -> TvRemoteAction.RevealControls
    key == Key.DirectionCenter || key == Key.Enter -> TvRemoteAction.TogglePlayback
    key == Key.DirectionLeft -> TvRemoteAction.SeekBackward
    key == Key.DirectionRight -> TvRemoteAction.SeekForward
    else -> TvRemoteAction.Pass
}

/**
 * Plays [source]; [onProgress] (null for trailers) gets the native position and duration every
 * 15 seconds while playing, and once more with leaving = true when the player goes.
 */
@Composable
fun PlayerScreen(source: PlaybackSource, onProgress: ((positionMs: Long, durationMs: Long, leaving: Boolean) -> Unit)?) {
    var playback by remember(source) { mutableStateOf<ResolvedPlayback?>(null) }
    var failure by remember(source) { mutableStateOf<String?>(null) }
    LaunchedEffect(source) { playback = resolvePlayback(source) }
    Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        val resolved = playback
        when {
            failure != null -> Text(failure.orEmpty(), color = Color.White)
            resolved == null -> Text("جارٍ التحميل…", color = Color.White)
            resolved.mode == PlaybackMode.WEB -> AndroidView({ context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    loadUrl(resolved.url)
                }
            }, Modifier.fillMaxSize().testTag("web-player"))
            else -> NativePlayer(source, resolved, onProgress) {
                val fallback = resolved.webFallbackUrl
                if (fallback != null) playback = ResolvedPlayback(PlaybackMode.WEB, fallback)
                else failure = "تعذر تشغيل الفيديو"
            }
        }
    }
}

@Composable
private fun NativePlayer(
    source: PlaybackSource,
    playback: ResolvedPlayback,
    onProgress: ((Long, Long, Boolean) -> Unit)?,
    onError: () -> Unit
) {
    var videoView by remember { mutableStateOf<VideoView?>(null) }
    var controlsVisible by remember { mutableStateOf(false) }
    var playing by remember { mutableStateOf(true) }
    var positionMs by remember { mutableStateOf(source.resumePositionMs) }
    val focus = remember { FocusRequester() }
    Box(
        Modifier.fillMaxSize().testTag("player").focusRequester(focus).onPreviewKeyEvent { event ->
            val view = videoView
            if (event.type != KeyEventType.KeyDown || view == null) return@onPreviewKeyEvent false
            when (tvRemoteAction(event.key, controlsVisible)) {
                TvRemoteAction.Pass -> return@onPreviewKeyEvent false
                TvRemoteAction.RevealControls -> controlsVisible = true
                TvRemoteAction.TogglePlayback -> if (view.isPlaying) view.pause() else view.start()
                TvRemoteAction.Play -> view.start()
                TvRemoteAction.Pause -> view.pause()
                TvRemoteAction.SeekBackward -> view.seekTo((view.currentPosition - SEEK_STEP_MS).coerceAtLeast(0))
                TvRemoteAction.SeekForward -> view.seekTo(view.currentPosition + SEEK_STEP_MS)
            }
            playing = view.isPlaying
            positionMs = view.currentPosition.toLong()
            true
        }.focusable()
    ) {
        AndroidView({ context ->
            VideoView(context).apply {
                setOnErrorListener { _, _, _ ->
                    onError()
                    true
                }
                setVideoURI(Uri.parse(playback.url))
                seekTo(source.resumePositionMs.toInt())
                start()
            }.also { videoView = it }
        }, Modifier.fillMaxSize())
        if (controlsVisible) {
            Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0xAA000000)).padding(24.dp)) {
                Text(source.title, color = Color.White)
                Text(if (playing) "قيد التشغيل" else "متوقف مؤقتًا", color = Color.White)
                Text("%d:%02d".format(positionMs / 60_000, positionMs / 1000 % 60), color = Color.White)
            }
        }
    }
    LaunchedEffect(Unit) { focus.requestFocus() }
    val view = videoView
    if (onProgress != null && view != null) {
        LaunchedEffect(view) {
            while (true) {
                // Waited off the frame clock, so the UI counts as idle between two saves.
                withContext(Dispatchers.Default) { delay(PROGRESS_INTERVAL_MS) }
                if (view.isPlaying) onProgress(view.currentPosition.toLong(), view.duration.toLong(), false)
            }
        }
        DisposableEffect(view) {
            onDispose { onProgress(view.currentPosition.toLong(), view.duration.toLong(), true) }
        }
    }
}
