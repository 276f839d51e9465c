/*
 * Reads and writes a SingleFieldData2 that holds one optional nested object, delegating to
 * NamedValueAdapter through a buffered, nullable wrapper. An object that lacks the key, or sets it
 * to null, gives SingleFieldData2(null).
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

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
        0 -> section = NamedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the key repeats, the last value read is kept.
    return SingleFieldData2(section)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleFieldData2
  ) {
    // The key is written even when item is null, as a JSON null.
    writer.name(StringsData.decode(""))
    NamedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }
}
