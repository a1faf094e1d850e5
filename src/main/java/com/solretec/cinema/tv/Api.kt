/*
 * Wraps a JSON web API for a TV cinema app and turns its replies into app model types or hands
 * back the raw JSONObject. Each suspend function switches to the IO dispatcher and calls request
 * with a path, an optional method, a JSON body and a bearer token. request opens a fresh
 * HttpURLConnection per call, reads the reply as UTF-8, parses it leniently and throws
 * ApiException on any non-2xx status. No state is kept between calls: login returns the token, and
 * callers pass it into the authenticated calls.
 */
package com.solretec.cinema.tv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object Api {
    /**
     * The getter re-reads the "cinema.api" system property on every access, so a value set at
     * runtime applies to the next request; otherwise the built-in default is used.
     */
    private val BASE: String get() = System.getProperty("cinema.api", "https://cinema.example/wp-json/8dx-app/v1")

    suspend fun comingSoon(): ComingSoonPayload = withContext(Dispatchers.IO) {
        val json = request("/coming-soon")
        // A missing "settings" object becomes an empty one, so every setting below falls back to
        // its default.
        val settingsJson = json.optJSONObject("settings") ?: JSONObject()
        val settings = ComingSoonSettings(
            settingsJson.optBoolean("enabled", true),
            settingsJson.optString("eyebrow", "حصريًا على 8DX"),
            settingsJson.optString("title", "قريبًا جدًا"),
            settingsJson.optString("subtitle", "استعد لأعمال جديدة تصل إلى 8DX"),
            settingsJson.optBoolean("show_count", true),
            settingsJson.optBoolean("show_description", true),
            settingsJson.optBoolean("show_release", true),
            settingsJson.optBoolean("show_age", true),
            settingsJson.optBoolean("show_trailer", true),
            settingsJson.optInt("tv_image_width", 410),
            settingsJson.optInt("tv_image_height", 250),
            settingsJson.optString("accent_color", "#d7a63d"),
            settingsJson.optString("action_color", "#d91e3b"),
            settingsJson.optString("background_color", "#080609")
        )
        // Without an "items" array the payload still carries the parsed settings, just with an
        // empty list.
        val items = json.optJSONArray("items") ?: return@withContext ComingSoonPayload(emptyList(), settings)
        ComingSoonPayload(
            (0 until items.length()).map {
                // getJSONObject throws if an element is not an object, failing the whole call,
                // while the opt calls give 0 or "" for missing keys.
                val item = items.getJSONObject(it)
                ComingSoonItem(
                    item.optInt("id"),
                    item.optString("title"),
                    item.optString("description"),
                    item.optString("image"),
                    item.optString("release_date"),
                    item.optString("type_label"),
                    item.optString("age_rating"),
                    item.optString("badge", "قريبًا جدًا"),
                    item.optString("trailer_url")
                )
            },
            settings
        )
    }

    suspend fun catalog(): List<Work> = withContext(Dispatchers.IO) {
        // Unlike the other list calls, getJSONArray throws when "items" is absent; only a single
        // page of 50 is requested, with no paging.
        val items = request("/catalog?per_page=50").getJSONArray("items")
        (0 until items.length()).map { workFromJson(items.getJSONObject(it)) }
    }

    suspend fun continueWatching(token: String): List<ContinueWatchingItem> = withContext(Dispatchers.IO) {
        val items = request("/continue-watching", token = token).optJSONArray("items") ?: return@withContext emptyList()
        (0 until items.length()).mapNotNull { index ->
            val item = items.getJSONObject(index)
            // Entries without a progress object are dropped by mapNotNull instead of failing the
            // list.
            val progress = item.optJSONObject("progress") ?: return@mapNotNull null
            // Seconds from the server become milliseconds, e.g. position 12.5 gives 12500, and
            // percent is clamped, so 130 becomes 100.
            ContinueWatchingItem(
                work = workFromJson(item),
                positionMs = (progress.optDouble("position", 0.0) * 1000).toLong(),
                durationMs = (progress.optDouble("duration", 0.0) * 1000).toLong(),
                percent = progress.optDouble("percent", 0.0).toFloat().coerceIn(0f, 100f)
            )
        }
    }

    suspend fun saveProgress(id: Int, positionMs: Long, durationMs: Long, token: String): JSONObject =
        withContext(Dispatchers.IO) {
            // The reverse conversion: 12500 ms is sent as 12.5, and a negative value such as -300
            // is first clamped to 0 and sent as 0.0.
            request(
                "/continue-watching",
                method = "POST",
                token = token,
                body = JSONObject()
                    .put("post_id", id)
                    .put("position", positionMs.coerceAtLeast(0) / 1000.0)
                    .put("duration", durationMs.coerceAtLeast(0) / 1000.0)
                    .toString()
            )
        }

    suspend fun removeProgress(id: Int, token: String): JSONObject = withContext(Dispatchers.IO) {
        request("/continue-watching/$id", method = "DELETE", token = token)
    }

    suspend fun genres(): List<Genre> = withContext(Dispatchers.IO) {
        val items = request("/genres").optJSONArray("items") ?: return@withContext emptyList()
        (0 until items.length()).map { genreFromJson(items.getJSONObject(it)) }
    }

    suspend fun detail(id: Int, token: String): JSONObject = withContext(Dispatchers.IO) {
        // The detail JSON is returned unparsed, so its fields are read by the caller.
        request("/content/$id", token = token)
    }

    /**
     * getString throws if a successful reply has no "token" field.
     */
    suspend fun login(login: String, password: String): String = withContext(Dispatchers.IO) {
        request(
            path = "/login",
            method = "POST",
            body = JSONObject().put("login", login).put("password", password).toString()
        ).getString("token")
    }

    suspend fun me(token: String): JSONObject = withContext(Dispatchers.IO) {
        request("/me", token = token)
    }

    suspend fun logout(token: String): JSONObject = withContext(Dispatchers.IO) {
        request("/logout", method = "POST", token = token)
    }

    suspend fun stream(id: Int, token: String?): PlaybackSource = withContext(Dispatchers.IO) {
        val payload = request("/stream/$id", token = token)
        // getJSONArray throws when "sources" is missing, and an empty array raises
        // IllegalStateException through error().
        val sources = payload.getJSONArray("sources")
        if (sources.length() == 0) error("لا يوجد رابط مشاهدة")
        val embedSource = (0 until sources.length())
            .map { sources.getJSONObject(it) }
            .firstOrNull { it.optString("type") == "embed" }
        // "direct" is preferred, and the first "external" source is the fallback, so directSource
        // may have type "external".
        val directSource = (0 until sources.length())
            .map { sources.getJSONObject(it) }
            .firstOrNull { it.optString("type") == "direct" }
            ?: (0 until sources.length())
                .map { sources.getJSONObject(it) }
                .firstOrNull { it.optString("type") == "external" }
        // An embed URL is used if it is non-blank; otherwise the direct or external URL is used.
        val playableUrl = embedSource?.optString("url")?.ifBlank { null } ?: directSource?.optString("url")
        if (directSource == null && playableUrl == null) error("هذا العمل لا يحتوي على رابط مشاهدة")

        // For ".../embed/123/abc-def" the regex yields groups "123" and "abc-def"; toLongOrNull
        // gives null only if the digits overflow a Long.
        val embedUrl = embedSource?.optString("url")?.ifBlank { null } ?: directSource?.optString("url").orEmpty()
        val embedMatch = Regex("""/(?:embed|play)/(\d+)/([A-Za-z0-9-]+)""").find(embedUrl)

        // sourceType is the chosen direct or external source's type if non-blank; otherwise it is
        // "embed" when an embed URL exists, else "direct". mediaUrl is empty when neither kind is
        // present.
        PlaybackSource(
            workId = payload.optInt("id"),
            mediaUrl = directSource?.optString("url").orEmpty(),
            embedUrl = embedSource?.optString("url")?.ifBlank { null },
            title = payload.optString("title"),
            bunnyLibraryId = embedMatch?.groupValues?.getOrNull(1)?.toLongOrNull(),
            bunnyVideoId = embedMatch?.groupValues?.getOrNull(2),
            sourceType = directSource?.optString("type")?.ifBlank { null } ?: if (!embedSource?.optString("url").isNullOrBlank()) "embed" else "direct",
            extension = directSource?.optString("extension").orEmpty()
        )
    }

    /**
     * The call blocks its thread, which is why every public caller wraps it in
     * withContext(Dispatchers.IO).
     */
    fun request(
        path: String,
        method: String = "GET",
        body: String? = null,
        token: String? = null
    ): JSONObject {
        val connection = (URL("$BASE$path").openConnection() as HttpURLConnection).apply {
            requestMethod = method
            // The limits are 15 seconds to connect and 25 seconds to read, both in milliseconds.
            connectTimeout = 15_000
            readTimeout = 25_000
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // The Authorization header is added only when a token is given, so anonymous calls
            // send none.
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
        }
        try {
            // The body is written inside the try, so a failed write still disconnects.
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading responseCode sends the request and waits for the status line.
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            // errorStream can be null, and the safe calls then turn that into empty text.
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            // An empty or non-JSON body parses to an empty object, so a 2xx reply without JSON
            // returns {} rather than failing.
            val json = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
            if (status !in 200..299) {
                // The server's "message" field is used if present; otherwise the default text
                // includes the status, e.g. 404.
                throw ApiException(status, json.optString("message", "حدث خطأ في الاتصال ($status)"))
            }
            return json
        } finally {
            // The connection is released in finally, on success and on any exception.
            connection.disconnect()
        }
    }
}

/**
 * Keeps the HTTP status code alongside the message for callers that catch it.
 */
class ApiException(val statusCode: Int, message: String) : Exception(message)
