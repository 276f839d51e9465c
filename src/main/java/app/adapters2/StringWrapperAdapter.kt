/*
 * Reads and writes an AccessToken as an object holding a single required string field.
 */
package app.adapters2

import achievements.graphql.AccessToken
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWrapperAdapter : Adapter<AccessToken> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken {
    var token: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field is absent, the !! throws NullPointerException, so no AccessToken is built from
    // an object that lacks it.
    return AccessToken(
      token = token!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessToken
  ) {
    // Only the name and value are written here. The enclosing braces come from whichever caller
    // opened the object.
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
