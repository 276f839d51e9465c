/*
 * Converts a NamedValue between JSON and its fields: a required string that becomes name and an
 * optional nested object that becomes handle. The object is read and written through
 * NullableStringHolderAdapter2, wrapped for braces and JSON null. The variable names enClass and
 * enEnum used while reading hold name and handle respectively.
 */
package app.adapters2

import achievements.graphql.NamedValue
import achievements.graphql.NullableStringHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NamedValueAdapter2 : Adapter<NamedValue> {
  private val names = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedValue {
    var enClass: String? = null
    var enEnum: NullableStringHolder? = null

    while (true) {
      // The index from selectName chooses the variable: 0 gives enClass, 1 gives enEnum. Any other
      // result ends the loop.
      when (reader.selectName(names)) {
        0 -> enClass = StringAdapter.fromJson(reader, customScalarAdapters)
        // This nested object is not buffered (obj() without true), so the inner adapter reads it
        // straight from the stream.
        1 -> enEnum =
            NullableStringHolderAdapter2.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // enClass must have been read, otherwise the !! throws. A missing or null handle stays null.
    return NamedValue(
      name = enClass!!,
      handle = enEnum
    )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedValue,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringTable.decodeString(""))
    // nullable() writes JSON null when handle is null. Otherwise obj() writes the braces around
    // the inner adapter's fields.
    NullableStringHolderAdapter2.obj().nullable().toJson(writer,
        customScalarAdapters, value.handle)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedValue,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
