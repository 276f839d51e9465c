/*
 * Converts a response object whose concrete GraphQL type varies into a HandleSuggestion, and back
 * again. fromJson first scans only the typename field. It then rewinds the reader before each
 * inline fragment, and that fragment's adapter re-reads the same object when the typename is among
 * its possible types; fragments that do not match stay null. toJson writes the typename, then each
 * non-null fragment adapter writes its fields straight into the same object, with no key of its
 * own.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import achievements.graphql.HandleSuggestion

object ConditionalFragmentsAdapter : Adapter<HandleSuggestion> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HandleSuggestion {
    var typename: String? = null
    while (true) {
      // Fields not in RESPONSE_NAMES are passed over by selectName, and the loop stops once it
      // returns an index outside the list.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename throws IllegalStateException here, because every fragment choice below
    // depends on it.
    check(typename != null) {
      r2_2.GQC("")
    }
    // Rewinding before each fragment is required, since the previous read left the reader past the
    // fields the next adapter needs.
    reader.rewind()
    val suggestedHandle = if (possibleTypes(
            r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename)) LabelCountAdapter.fromJson(reader, customScalarAdapters)
        else null
    reader.rewind()
    val handleSuggestionsPoolExhaustedError = if (possibleTypes(
            r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename)) NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else null
    reader.rewind()
    val suggestHandleThrottledError = if (possibleTypes(
            r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename)) StringValueAdapter4.fromJson(reader, customScalarAdapters)
        else null
    return HandleSuggestion(
      __typename = typename,
      onNGPPlayer_SuggestedHandle = suggestedHandle,
      onNGPPlayer_HandleSuggestionsPoolExhaustedError = handleSuggestionsPoolExhaustedError,
      onNGPPlayer_SuggestHandleThottledError = suggestHandleThrottledError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HandleSuggestion) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onNGPPlayer_SuggestedHandle != null) {
      LabelCountAdapter.toJson(writer, customScalarAdapters, value.onNGPPlayer_SuggestedHandle)
    }
    if (value.onNGPPlayer_HandleSuggestionsPoolExhaustedError != null) {
      NonNullStringAdapter.toJson(writer, customScalarAdapters, value.onNGPPlayer_HandleSuggestionsPoolExhaustedError)
    }
    if (value.onNGPPlayer_SuggestHandleThottledError != null) {
      StringValueAdapter4.toJson(writer, customScalarAdapters, value.onNGPPlayer_SuggestHandleThottledError)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""))
}
