/*
 * Maps a Nested to and from a JSON object that holds one required string, read into action and
 * stored as text.
 */
package app.adapters2

import achievements.graphql.Nested
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter2 : Adapter<Nested> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Nested {
    var action: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, action is still null and !! throws NullPointerException, so a
    // Nested is built only when the string was present.
    return Nested(
      text = action!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Nested) {
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
