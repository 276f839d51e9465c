package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleSectionAdapter : Adapter<SingleFieldData2> {
  const val VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SingleFieldData2 {
    var section: EntityRef? = null
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> section = Adapters._nullable(Adapters._obj(NamedValueAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return SingleFieldData2(section)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleFieldData2
  ) {
    writer.name(StringsData.decode(""))
    Adapters._nullable(Adapters._obj(NamedValueAdapter,
        true)).toJson(writer, customScalarAdapters, value.section)
  }
}
