package com.solretec.cinema.tv

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.json.JSONObject

const val SESSION_EXPIRED_NOTICE = "انتهت جلسة التطبيق. سجّل الدخول مرة أخرى."

/**
 * Forgets the stored token, the adult approvals and every piece of session state, and returns to
 * the sign-in gate with [message] as its notice.
 */
fun clearSession(
    preferences: SharedPreferences,
    adultContentApproved: SnapshotStateList<Int>,
    token: MutableState<String>,
    authState: MutableState<AuthState>,
    gateNotice: MutableState<String?>,
    authCheckError: MutableState<String>,
    screen: MutableState<Screen>,
    homeSection: MutableState<HomeSection>,
    selected: MutableState<Work?>,
    detail: MutableState<JSONObject?>,
    playerSource: MutableState<PlaybackSource?>,
    trailerSource: MutableState<PlaybackSource?>,
    pendingAdultWork: MutableState<Work?>,
    works: MutableState<List<Work>>,
    genres: MutableState<List<Genre>>,
    comingSoon: MutableState<List<ComingSoonItem>>,
    continueWatching: MutableState<List<ContinueWatchingItem>>,
    message: String?
) {
    preferences.edit().remove("token").apply()
    adultContentApproved.clear()
    token.value = ""
    authCheckError.value = ""
    selected.value = null
    detail.value = null
    playerSource.value = null
    trailerSource.value = null
    pendingAdultWork.value = null
    works.value = emptyList()
    genres.value = emptyList()
    comingSoon.value = emptyList()
    continueWatching.value = emptyList()
    homeSection.value = HomeSection.HOME
    screen.value = Screen.HOME
    gateNotice.value = message
    authState.value = AuthState.SIGNED_OUT
}
