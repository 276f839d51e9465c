/*
 * Builds a multipart HTTP body from a GraphQL operation and a set of uploads. writeParts emits the
 * parts in order: the operation bytes, a JSON map that ties numeric part names to the keys of
 * parts, one part per Upload, and then a closing boundary. Running the same routine without the
 * file bytes yields the content length. The measured length and the real body therefore share a
 * single boundary that is fixed for each instance.
 */
package apollo.http

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.http.HttpBody
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.writeAny
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import java.util.UUID

class MultipartBody(
    val parts: Map<String, Upload>,
    val operationBytes: ByteString,
) : HttpBody {
  /**
   * The boundary is generated once per instance, so the length measured in advance and the bytes
   * written later use the same boundary.
   */
  private val boundary = UUID.randomUUID().toString()

  override val contentType: String = c_2.ma("") + boundary

  /**
   * Measures only the generated headers, the operation and the map, then adds each upload's
   * declared size; if any upload reports -1 (unknown), the whole length is -1. The value is
   * computed at most once.
   */
  private val lazyContentLength = lazy {
    val bufferedSink = Buffer()
    writeParts(bufferedSink, false)
    if (parts.values.any { it.contentLength == -1L }) -1L else bufferedSink.size + parts.values.sumOf { it.contentLength }
  }

  override val contentLength: Long
    get() = lazyContentLength.value

  private fun writeParts(bufferedSink: BufferedSink, writeFileContent: Boolean) {
    bufferedSink.writeUtf8(
            c_2.ma("") +
                    boundary +
                    "\r\n",
    )
    bufferedSink.writeUtf8(
            "",
    )
    bufferedSink.writeUtf8(
            "",
    )
    bufferedSink.writeUtf8(
            c_2.ma("") +
                    operationBytes.size +
                    "\r\n",
    )
    bufferedSink.writeUtf8("\r\n")
    bufferedSink.write(operationBytes)

    val mapBuffer = Buffer()
    @Suppress("DEPRECATION") val jsonWriter = BufferedSinkJsonWriter(mapBuffer, null)
    // Indices follow the iteration order of parts, the same order the upload parts use below. For
    // keys a and b the map is {"0": ["a"], "1": ["b"]}, and the part named 0 carries a's file.
    val files: Map<String, List<String>> =
            parts.entries
                    .withIndex()
                    .map { (index, entry) -> index.toString() to listOf(entry.key) }
                    .toMap()
    jsonWriter.writeAny(files)
    val mapBytes = mapBuffer.readByteString()

    bufferedSink.writeUtf8(
            "" + boundary + "\r\n",
    )
    bufferedSink.writeUtf8(
            "",
    )
    bufferedSink.writeUtf8(
            "",
    )
    bufferedSink.writeUtf8(
            c_2.ma("") +
                    mapBytes.size +
                    "\r\n",
    )
    bufferedSink.writeUtf8("\r\n")
    bufferedSink.write(mapBytes)

    parts.values.withIndex().forEach { (index, upload) ->
      bufferedSink.writeUtf8(
              "" +
                      boundary +
                      "\r\n",
      )
      bufferedSink.writeUtf8(
              c_2.ma("") + index + '"',
      )

      val filename = upload.fileName
      if (filename != null) {
        bufferedSink.writeUtf8(
                c_2.ma("") +
                        filename +
                        '"',
        )
      }
      bufferedSink.writeUtf8("\r\n")
      bufferedSink.writeUtf8(
              c_2.ma("") + upload.contentType + "\r\n",
      )

      // A length of -1 means unknown, so that part gets no length header.
      val uploadContentLength: Long = upload.contentLength
      if (uploadContentLength != -1L) {
        bufferedSink.writeUtf8(
                c_2.ma("") + uploadContentLength + "\r\n",
        )
      }
      bufferedSink.writeUtf8("\r\n")
      // While the length is being measured the file bytes are skipped, because their size comes
      // from contentLength instead.
      if (writeFileContent) upload.writeTo(bufferedSink)
    }

    bufferedSink.writeUtf8(
            "" + boundary + "",
    )
  }

  /**
   * Writes the full body, including the upload bytes.
   */
  override fun writeTo(sink: BufferedSink) {
    writeParts(sink, true)
  }
}
