/*
 * Reads and writes Badge as an object holding a single nullable string. The read loop stops at the
 * first name that is not in FIELD_NAMES.
 */
package app.adapters2

import achievements.graphql.Badge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableTextAdapter: Adapter<Badge> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Badge {
    var value: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appears, value stays null, so an empty object still produces a Badge.
    return Badge(value = value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Badge,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null value is still written under its field name, so the output always contains the key.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
