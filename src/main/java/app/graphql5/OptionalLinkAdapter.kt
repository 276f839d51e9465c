/*
 * Reads and writes VideoWrapper2, whose single video field is an optional object handled by
 * NamedIndexAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalLinkAdapter : Adapter<VideoWrapper2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoWrapper2 {
    var t: VideoRef? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj() reads the nested object directly and nullable() maps a JSON null to null. An absent
      // field also leaves video null, and a repeated key keeps the last value.
      t = NamedIndexAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return VideoWrapper2(
      t
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoWrapper2): Unit {
    writer.name(StringsData.decode(""))
    NamedIndexAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
