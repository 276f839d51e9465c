/*
 * Checks that a multipart body with one text upload declares, as its content length, exactly the
 * number of bytes it writes into a fresh buffer.
 */
package apollo.http

import com.apollographql.apollo3.api.Upload
import okio.Buffer
import okio.BufferedSink
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test

class MultipartBodyTest {

    private class TextUpload(private val text: String) : Upload {
        override val contentType = "text/plain"
        /**
         * The character count equals the UTF-8 byte count only because the test text is ASCII.
         */
        override val contentLength = text.length.toLong()
        override val fileName = "a.txt"
        override fun writeTo(sink: BufferedSink) { sink.writeUtf8(text) }
    }

    @Test
    fun theDeclaredLengthIsTheLengthOfTheBodyWithItsUploads() {
        val body = MultipartBody(mapOf("variables.file" to TextUpload("file content")), "{}".encodeUtf8())
        assertEquals(Buffer().also { body.writeTo(it) }.size, body.contentLength)
    }
}
