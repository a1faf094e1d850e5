/*
 * Checks that Gson fills the generated VideoModel, including its nested captions, chapters and
 * transcoding messages, and checks the decode and encode rules of the generated numeric enums.
 */
package com.solretec.cinema.tv

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.openapitools.client.models.EncoderOutputCodec
import org.openapitools.client.models.IssueCodes
import org.openapitools.client.models.Severity
import org.openapitools.client.models.VideoModel

class ModelsTest {
    @Test
    fun gsonReadsAVideoModel() {
        val video = Gson().fromJson(
            """{"guid":"desert-1","length":6720,"status":{},
               "captions":[{"srclang":"ar","label":"العربية"}],
               "chapters":[{"title":"البداية","start":0,"end":90}],
               "transcodingMessages":[{"level":2,"issueCode":"5","message":"low bitrate"}]}""",
            VideoModel::class.java
        )
        assertNotNull(video.status)
        assertEquals("العربية", video.captions!!.single().label)
        assertEquals(90, video.chapters!!.single().end)
        val message = video.transcodingMessages!!.single()
        assertEquals(Severity._2, message.level)
        // The JSON gives issueCode as the string "5", which Gson maps through IssueCodes'
        // @SerializedName("5") to _5.
        assertEquals(IssueCodes._5, message.issueCode)
    }

    @Test
    fun enumsDecodeFromNumberAndTextAndEncodeBack() {
        assertEquals(EncoderOutputCodec._3, EncoderOutputCodec.decode(3))
        assertEquals(EncoderOutputCodec._3, EncoderOutputCodec.decode("3"))
        assertEquals("3", EncoderOutputCodec.encode(EncoderOutputCodec._3))
        assertEquals(Severity._1, Severity.decode(1))
        assertEquals(Severity._1, Severity.decode("1"))
        assertEquals("1", Severity.encode(Severity._1))
        // Expected null, because decode matches the number's text and not the entry name.
        assertNull(Severity.decode("_1"))
        // Expected null, because encode turns only enum entries into text and a plain Int 1 is not
        // one.
        assertNull(Severity.encode(1))
    }
}
