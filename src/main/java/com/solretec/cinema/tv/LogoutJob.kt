package com.solretec.cinema.tv

/**
* Tells the backend to revoke the session. Any error is swallowed.
*/
suspend fun logoutJob(session: String) {
  // The result is discarded, so a failed revoke never reaches the caller.
  runCatching { Api.logout(session) }
}
