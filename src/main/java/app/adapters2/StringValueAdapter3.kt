/*
 * Converts between StringHolder and an object with one required string field, reading and writing
 * that field through StringAdapter.
 */
package app.adapters2

import achievements.graphql.StringHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter3 : Adapter<StringHolder> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringHolder {
    var text: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        // Only index 0 is stored. A repeated field overwrites the earlier value, and any other
        // selectName result ends the loop.
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field leaves text null, so !! throws NullPointerException rather than returning a
    // holder.
    return StringHolder(
        value = text!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringHolder) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringHolder,
  ) {
    // Only this name/value pair is written, into an object the caller has already opened.
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
