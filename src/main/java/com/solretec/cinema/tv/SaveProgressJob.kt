package com.solretec.cinema.tv

/**
* Persist playback progress to the backend. Failures are silently ignored.
*/
suspend fun saveProgressJob(workId: Int, position: Long, duration: Long, session: String) {
  // Position and duration are sent as given, with no range check here.
  runCatching { Api.saveProgress(workId, position, duration, session) }
}
