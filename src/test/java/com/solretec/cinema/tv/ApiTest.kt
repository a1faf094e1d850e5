/*
 * Runs Api against live local HTTP servers: the BackendStandIn made for each test instance, and a
 * throwaway server that answers 503 with no body. The tests expect ApiException to carry the
 * status code and either the server's message field or a fallback text that includes the code.
 * They also expect each stream to get its sourceType and URL fields from the work's sources.
 */
package com.solretec.cinema.tv

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.InetSocketAddress

class ApiTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    /**
     * If the block throws nothing, the null cast fails the test, and any exception other than
     * ApiException fails the cast as well.
     */
    private fun failure(block: () -> Unit) = runCatching(block).exceptionOrNull() as ApiException

    @Test
    fun aNon2xxAnswerThrowsWithTheServersMessageOrTheFallback() {
        val refused = failure { Api.request("/login", "POST", """{"login":"viewer","password":"x"}""") }
        assertEquals(401, refused.statusCode)
        assertEquals("اسم المستخدم أو كلمة المرور غير صحيحة", refused.message)

        val silent = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends headers only, with no body, so no server message can be read and
        // the fallback text is expected.
        silent.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        silent.start()
        // Requests after this line go to the silent server through the cinema.api property.
        System.setProperty("cinema.api", "http://127.0.0.1:${silent.address.port}")
        try {
            val unavailable = failure { Api.request("/catalog") }
            assertEquals(503, unavailable.statusCode)
            assertEquals("حدث خطأ في الاتصال (503)", unavailable.message)
        } finally {
            silent.stop(0)
        }
    }

    @Test
    fun streamPrefersDirectSourcesParsesEmbedIdsAndIgnoresBlankEmbeds() = runBlocking {
        val token = Api.login("viewer", "cinema123")

        val direct = Api.stream(12, token)
        assertEquals("direct", direct.sourceType)
        assertEquals("${backend.base}/media/ocean.mp4", direct.mediaUrl)

        val embed = Api.stream(11, token)
        // The embed source is expected to be split into library id 101 and video id "desert-1".
        assertEquals(101L, embed.bunnyLibraryId)
        assertEquals("desert-1", embed.bunnyVideoId)
        assertEquals("embed", embed.sourceType)

        val external = Api.stream(13, token)
        // A blank embed is expected to give null rather than an empty URL.
        assertNull(external.embedUrl)
        assertEquals("external", external.sourceType)
        assertEquals("${backend.base}/watch/13", external.mediaUrl)
    }
}
