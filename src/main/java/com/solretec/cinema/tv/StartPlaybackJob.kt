/*
 * Starts playback of one work by asking Api.stream for a source with the given session. The resume
 * position is the positionMs of the first continue-watching entry with the same work id. For
 * example, an entry at 90000 ms gives 90000, and no entry gives 0. Results flow only through the
 * MutableState holders, since nothing is returned.
 */
package com.solretec.cinema.tv

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.json.JSONObject

/**
* Playback-start flow:
*  - fetch stream source for the work
*  - resume from continue-watching if present
*  - on ApiException 401: clear the session
*  - any other error lands in the error state
*/
suspend fun startPlaybackJob(
  work: Work,
  session: String,
  continueWatching: MutableState<List<ContinueWatchingItem>>,
  playerSource: MutableState<PlaybackSource?>,
  screen: MutableState<Screen>,
  preferences: SharedPreferences,
  adultContentApproved: SnapshotStateList<Int>,
  token: MutableState<String>,
  authState: MutableState<AuthState>,
  gateNotice: MutableState<String?>,
  authCheckError: MutableState<String>,
  homeSection: MutableState<HomeSection>,
  selected: MutableState<Work?>,
  detail: MutableState<JSONObject?>,
  trailerSource: MutableState<PlaybackSource?>,
  pendingAdultWork: MutableState<Work?>,
  works: MutableState<List<Work>>,
  genres: MutableState<List<Genre>>,
  comingSoon: MutableState<List<ComingSoonItem>>,
  error: MutableState<String?>
) {
  runCatching {
    Api.stream(work.id, session)
  }.onSuccess { source ->
    val resumeMs = continueWatching.value.firstOrNull { it.work.id == work.id }?.positionMs ?: 0L
    // The stream's own resumePositionMs is always replaced by the resume position.
    playerSource.value = source.copy(resumePositionMs = resumeMs)
    // The screen switches only after playerSource is set, so the player screen finds its source
    // ready.
    screen.value = Screen.PLAYER
  }.onFailure { failure ->
    if (failure is ApiException && failure.statusCode == 401) {
      // Only an ApiException whose statusCode is exactly 401 takes this path; a 500 goes to the
      // else branch.
      clearSession(
        preferences,
        adultContentApproved,
        token,
        authState,
        gateNotice,
        authCheckError,
        screen,
        homeSection,
        selected,
        detail,
        playerSource,
        trailerSource,
        pendingAdultWork,
        works,
        genres,
        comingSoon,
        continueWatching,
        SESSION_EXPIRED_NOTICE
      )
    } else {
      // A failure with a null message writes null, whereas loginJob substitutes fallback text.
      error.value = failure.message
    }
  }
}
