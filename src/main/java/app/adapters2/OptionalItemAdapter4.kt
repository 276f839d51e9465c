/*
 * Reads and writes an OptionalItem2 with a single nullable item, delegating its value to
 * StringWrapperAdapterF.
 */
package app.adapters2

import achievements.graphql.OptionalItem2
import app.adapters.StringWrapperAdapterF
import app.graphql.input.ItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object OptionalItemAdapter4 : Adapter<OptionalItem2> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OptionalItem2 {
    var item: ItemData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The value from the nullable adapter is cast to ItemData?, so a non-null result of
        // another type would throw ClassCastException here.
        0 -> item = StringWrapperAdapterF.nullable().fromJson(reader, customScalarAdapters) as ItemData?
        else -> break
      }
    }
    return OptionalItem2(
      item = item
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptionalItem2
  ) {
    // The name is always written, and the nullable wrapper writes a null item as JSON null rather
    // than omitting it.
    writer.name(StringTable.decodeString(""))
    StringWrapperAdapterF.nullable().toJson(writer, customScalarAdapters, value.item)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptionalItem2
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
