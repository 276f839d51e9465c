/*
 * Reads a JSON object with one required string field into StringWrapper and writes it back under
 * the same name.
 */
package app.adapters2

import achievements.graphql.StringWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWrapperAdapter2 : Adapter<StringWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringWrapper {
    var value: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any other field in the object is skipped, and the loop exits once no listed name is
        // left.
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The local named value is stored as profileId; if the field is absent, !! throws
    // NullPointerException.
    return StringWrapper(
      profileId = value!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringWrapper,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.profileId)
  }
}
