package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardAdapter : Adapter<PinotConnectionElement1_data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    BodyWrapper.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotConnectionElement1_data {
    var t: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    if (t == null) throw IllegalStateException(BodyWrapper.decode(""))
    reader.rewind()
    val pinotEntityConnection = TaggedListAdapter.fromJson(reader, customScalarAdapters)
    return PinotConnectionElement1_data(t, pinotEntityConnection)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotConnectionElement1_data): Unit {
    writer.name(BodyWrapper.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TaggedListAdapter.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
  }
}
