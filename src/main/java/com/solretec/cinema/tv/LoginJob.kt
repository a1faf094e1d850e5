package com.solretec.cinema.tv

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
* Logs in the user via the API, persists the returned session token to
* SharedPreferences, clears any stale gate notice, transitions the auth
* state to SIGNED_IN, and navigates to HOME.
*
* On failure, surfaces the error (with a generic Arabic fallback when the
* exception's message is null) through [report].
*/
suspend fun loginJob(
  login: String,
  password: String,
  preferences: SharedPreferences,
  report: (String?) -> Unit,
  token: MutableState<String>,
  gateNotice: MutableState<String?>,
  authState: MutableState<AuthState>,
  screen: MutableState<Screen>
) {
  runCatching {
    Api.login(login, password)
  }.onSuccess { session ->
    token.value = session
    // apply() writes asynchronously, while token.value above is already set, so the session works
    // before the disk write lands.
    preferences.edit().putString("token", session).apply()
    gateNotice.value = null
    authState.value = AuthState.SIGNED_IN
    screen.value = Screen.HOME
    // A null report clears any earlier failure message after a successful login.
    report(null)
  }.onFailure { failure ->
    report(failure.message ?: "تعذر تسجيل الدخول")
  }
}
