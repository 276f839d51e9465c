/*
 * Converts a DataWrapper with one optional nested IdWithBody object between JSON and Kotlin. The
 * nested object goes through IdWithBodyAdapter, wrapped so that its braces are buffered and JSON
 * null is handled. The write side uses the same single field name as the read side.
 */
package app.adapters2

import achievements.graphql.DataWrapper
import achievements.graphql.IdWithBody
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SingleFieldDataAdapter : Adapter<DataWrapper> {
  private val names = listOf(StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DataWrapper {
    var cursorContents: IdWithBody? = null

    // The loop reads until selectName reports no further listed name, and only index 0 stores a
    // value.
    while (true) {
      when (reader.selectName(names)) {
        // Reading the nested object into memory first with obj(true) lets IdWithBodyAdapter rewind
        // over it. A JSON null yields null without calling that adapter.
        0 -> cursorContents =
            IdWithBodyAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // The read value is passed as idWithBody with no null check. If the field is absent, the
    // result is a wrapper holding null.
    return DataWrapper(idWithBody = cursorContents )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataWrapper,
  ) {
    writer.name(StringTable.decodeString(""))
    // For a null idWithBody, nullable() writes JSON null; otherwise obj() wraps the inner
    // adapter's output in braces.
    IdWithBodyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.idWithBody)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DataWrapper,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
