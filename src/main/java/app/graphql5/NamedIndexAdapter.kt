/*
 * Converts a VideoRef to and from a JSON object with a required typename string and a required
 * integer id.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamedIndexAdapter : Adapter<VideoRef> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode(""),
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoRef {
    var typename: String? = null
    var videoId: Int? = null
    // Matching goes by name, not position. For example, an object that has both fields in reverse
    // order still fills both slots before selectName yields neither listed index.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> videoId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename or videoId makes its !! throw NullPointerException.
    return VideoRef(
      typename = typename!!,
      videoId = videoId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VideoRef
  ) {
    // Only the two pairs are emitted, so the caller owns the surrounding object.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.videoId)
  }
}
