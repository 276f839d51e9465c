/*
 * Reads and writes NullableIntStringTriple as an object with three optional fields: two integers
 * and one string. The position of each name in fieldNames decides which property it fills.
 * writeValue emits the fields in that same order and with the same names.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableIntStringTripleAdapter : Adapter<achievements.graphql.NullableIntStringTriple> {
  /**
   * Order matters: selectName returns the list index, and fromJson maps indices 0, 1 and 2 to
   * first, second and third.
   */
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
    StringTable.decodeString(""),
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.NullableIntStringTriple {
    var first: Int? = null
    var second: Int? = null
    var third: String? = null

    // Matched fields may come in any order. Each match overwrites its variable, and any unmatched
    // result ends the loop.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> first = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> third = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required; any field that is absent stays null.
    return achievements.graphql.NullableIntStringTriple(
        first = first,
        second = second,
        third = third
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.NullableIntStringTriple) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.NullableIntStringTriple,
  ) {
    // Every field is written, with JSON null for null properties, so a round trip keeps all three
    // names.
    writer.name(StringTable.decodeString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name(StringTable.decodeString(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.second)
    writer.name(StringTable.decodeString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.third)
  }
}
