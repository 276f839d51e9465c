/*
 * Reads and writes AccountInfo2 as an object with two required string fields. fromJson matches
 * them through selectName in whichever order they arrive, and fails if either is missing. toJson
 * always writes them in list order, first and then second.
 */
package app.adapters2

import achievements.graphql.AccountInfo2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter3: Adapter<AccountInfo2> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""), StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountInfo2 {
    var first: String? = null
    var second: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A repeated field overwrites the earlier value, so the last occurrence wins.
        0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> second = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are mandatory. A missing one makes !! throw NullPointerException after the loop,
    // not while the loop is reading.
    return AccountInfo2(first = first!!, second = second!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountInfo2,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.second)
  }
}
