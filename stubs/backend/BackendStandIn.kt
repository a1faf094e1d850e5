// Stand-in for the cinema's backend and the video host's play-data endpoint, which can't be had
// here: one small HTTP server on 127.0.0.1 that works for real on backend.json beside it. It checks
// logins, issues and revokes tokens, keeps continue-watching progress per user and counts genres
// from the works. "{host}" in the data stands for this server's own address.
package com.solretec.cinema.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Answers each request through the synchronized route, so the token and progress maps change for
 * one request at a time, and any exception there becomes a 500 whose message is the exception
 * text. Paths of the form library/x/videos/y/play, POST login, GET catalog, GET genres and GET
 * coming-soon are answered without a token; every other path needs a bearer token issued by login.
 * Each user's progress sits in a LinkedHashMap: saving removes and reinserts the entry so it moves
 * to the end, and continue-watching reverses the map, listing the latest save first.
 */
class BackendStandIn {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val base = "http://127.0.0.1:${server.address.port}"
    private val data = JSONObject(
        BackendStandIn::class.java.getResource("/backend.json")!!.readText().replace("{host}", base)
    )
    private val users = data.getJSONArray("users").objects()
    private val works = data.getJSONArray("works").objects()
    private val tokens = mutableMapOf<String, Int>()
    private val progress = mutableMapOf<Int, LinkedHashMap<Int, JSONObject>>()

    init {
        for (user in data.getJSONObject("progress").keys()) {
            progress[user.toInt()] = LinkedHashMap(
                data.getJSONObject("progress").getJSONArray(user).objects().associateBy { it.getInt("post_id") }
            )
        }
        server.createContext("/") { exchange ->
            val (status, body) = try {
                route(exchange)
            } catch (failure: Exception) {
                500 to JSONObject().put("message", failure.toString())
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The stored progress of [postId] for the user [login], or null. */
    @Synchronized
    fun progressOf(login: String, postId: Int): JSONObject? =
        progress[users.first { it.getString("login") == login }.getInt("id")]?.get(postId)

    @Synchronized
    private fun route(exchange: HttpExchange): Pair<Int, JSONObject> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/').split("/")
        val body = exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }.let(::JSONObject)
        if (path[0] == "library" && path.size == 5 && path[4] == "play") return playData(path[1], path[3])
        when ("$method ${path[0]}") {
            "POST login" -> {
                val user = users.firstOrNull {
                    it.getString("login") == body.optString("login") && it.getString("password") == body.optString("password")
                } ?: return 401 to message("اسم المستخدم أو كلمة المرور غير صحيحة")
                val token = UUID.randomUUID().toString()
                tokens[token] = user.getInt("id")
                return 200 to JSONObject().put("token", token)
            }
            "GET catalog" -> {
                val perPage = exchange.requestURI.query.orEmpty().substringAfter("per_page=", "").toIntOrNull() ?: 10
                return 200 to items(works.take(perPage).map(::publicWork))
            }
            "GET genres" -> return 200 to items(data.getJSONArray("genres").objects().map { genre ->
                JSONObject(genre.toString()).put("count", works.count { it.getJSONArray("genres").ints().contains(genre.getInt("id")) })
            })
            "GET coming-soon" -> return 200 to data.getJSONObject("coming_soon")
        }
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")
        val userId = tokens[token] ?: return 401 to message("رمز الدخول غير صالح أو منتهي")
        val user = users.first { it.getInt("id") == userId }
        val userProgress = progress.getOrPut(userId) { LinkedHashMap() }
        val work = path.getOrNull(1)?.toIntOrNull()?.let { id -> works.firstOrNull { it.getInt("id") == id } }
        return when ("$method ${path[0]}") {
            "GET me" -> 200 to JSONObject().put("id", userId).put("name", user.getString("name")).put("email", user.getString("email"))
            "POST logout" -> 200 to JSONObject().put("revoked", tokens.remove(token) != null)
            "GET continue-watching" -> 200 to items(userProgress.values.reversed().mapNotNull { entry ->
                works.firstOrNull { it.getInt("id") == entry.getInt("post_id") }?.let { publicWork(it).put("progress", entry) }
            })
            "POST continue-watching" -> {
                val position = body.getDouble("position")
                val duration = body.getDouble("duration")
                val entry = JSONObject().put("post_id", body.getInt("post_id")).put("position", position)
                    .put("duration", duration).put("percent", if (duration > 0) position * 100 / duration else 0.0)
                userProgress.remove(entry.getInt("post_id"))
                userProgress[entry.getInt("post_id")] = entry
                200 to JSONObject().put("saved", true)
            }
            "DELETE continue-watching" -> 200 to JSONObject().put("removed", userProgress.remove(path[1].toInt()) != null)
            "GET content" -> work?.let {
                200 to publicWork(it).put("description", it.optString("description")).put("trailer_url", it.optString("trailer_url"))
            } ?: (404 to message("العمل غير موجود"))
            "GET stream" -> work?.let {
                200 to JSONObject().put("id", it.getInt("id")).put("title", it.getString("title"))
                    .put("sources", it.optJSONArray("sources") ?: JSONArray())
            } ?: (404 to message("العمل غير موجود"))
            else -> 404 to message("المسار غير موجود")
        }
    }

    private fun playData(libraryId: String, videoId: String): Pair<Int, JSONObject> {
        val video = data.getJSONArray("videos").objects()
            .firstOrNull { it.optString("videoLibraryId") == libraryId && it.getString("guid") == videoId }
            ?: return 404 to message("Video not found")
        return 200 to JSONObject()
            .put("video", video)
            .put("videoPlaylistUrl", "$base/library/$libraryId/videos/$videoId/playlist.m3u8")
            .put("fallbackUrl", "$base/library/$libraryId/videos/$videoId/play_720p.mp4")
    }

    private fun publicWork(work: JSONObject) = JSONObject(work.toString()).apply {
        remove("sources")
        remove("description")
        remove("trailer_url")
        put("genres", JSONArray(data.getJSONArray("genres").objects().filter {
            work.getJSONArray("genres").ints().contains(it.getInt("id"))
        }))
    }

    private fun message(text: String) = JSONObject().put("message", text)

    private fun items(list: List<JSONObject>) = JSONObject().put("items", JSONArray(list))

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun JSONArray.ints() = (0 until length()).map { getInt(it) }
}
