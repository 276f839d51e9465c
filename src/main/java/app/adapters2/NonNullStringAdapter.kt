/*
 * Maps an object holding one string field to NonNullStringHolder and back, reading through
 * StringAdapter and writing the same field name taken from StringTable.
 */
package app.adapters2

import achievements.graphql.NonNullStringHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NonNullStringAdapter : Adapter<NonNullStringHolder> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NonNullStringHolder {
    var text: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appears, text stays null and the !! throws NullPointerException instead
    // of building a holder.
    return NonNullStringHolder(
        value = text!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NonNullStringHolder) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NonNullStringHolder,
  ) {
    // Only the name and value are written; opening and closing the enclosing object is left to the
    // caller.
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
