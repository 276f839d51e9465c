/*
 * Reads and writes a LanguagePreference as a JSON object with two required string fields, matching
 * each incoming name by its position in the name list.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NamePairAdapter : Adapter<LanguagePreference> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode(""),
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LanguagePreference {
    var preferredLanguage: String? = null
    var defaultLanguage: String? = null
    // Index 0 fills preferredLanguage and index 1 fills defaultLanguage, so the two fields may
    // arrive in either order. Any other index ends the loop.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> preferredLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> defaultLanguage = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both values must be present. If either name never appeared, its !! throws
    // NullPointerException here.
    return LanguagePreference(
      preferredLanguage = preferredLanguage!!,
      defaultLanguage = defaultLanguage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LanguagePreference
  ) {
    // Only the two pairs are written, so the enclosing object must already be open.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguage)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.defaultLanguage)
  }
}
