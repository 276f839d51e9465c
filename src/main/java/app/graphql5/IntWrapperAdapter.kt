/*
 * Converts a CountedData to and from a JSON object. The object holds a required integer count and
 * an optional nested VideoWrapper, which ContainerAdapter2 reads. Fields may arrive in any order;
 * toJson writes count first, then details.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IntWrapperAdapter : Adapter<CountedData> {

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CountedData {
    var __count: Int? = null
    var __details: VideoWrapper? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __count = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
        // null details.
        1 -> __details = ContainerAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent count makes !! throw, so a response without it fails the whole read.
    return CountedData(
      count = __count!!,
      details = __details
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountedData
  ) {
    writer.name(StringDecoder.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name(StringDecoder.decode(""))
    ContainerAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.details)
  }
}
