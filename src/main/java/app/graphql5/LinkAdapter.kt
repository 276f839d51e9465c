/*
 * Converts an entity reference between JSON and UnifiedEntityRef, holding a type name, an entity
 * id and an optional game part. fromJson reads the two fields, requires the type name, rewinds,
 * and parses the game part with ValueWithKeyAdapter only when the type name matches the fragment's
 * possible types under the operation variables.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LinkAdapter : Adapter<UnifiedEntityRef> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnifiedEntityRef {
    var __typename: String? = null
    var unifiedEntityId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException when no type-name field was read, since the type test below
    // needs it.
    check(__typename != null) { StringsData.decode("") }
    reader.rewind()
    val onGame = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      ValueWithKeyAdapter.fromJson(reader, customScalarAdapters)
    } else null
    // unifiedEntityId!! throws if the id never appeared; onGame stays null when the type test
    // fails.
    return UnifiedEntityRef(__typename, unifiedEntityId!!, onGame)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnifiedEntityRef) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
    value.onGame?.let { ValueWithKeyAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
