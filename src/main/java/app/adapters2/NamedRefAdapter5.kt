/*
 * Converts a RecurringState object that carries its typename plus fields read by AnyPairAdapter.
 * fromJson reads the typename, rewinds, and hands the whole object to AnyPairAdapter with no type
 * check. toJson writes the typename and lets AnyPairAdapter add its fields to the same object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql5.AnyPairAdapter
import achievements.graphql.RecurringState

object NamedRefAdapter5 : Adapter<RecurringState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringState {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the typename throws IllegalStateException before the nested adapter runs.
    check(typename != null) {
      r2_2.GQC("")
    }
    // Rewinding lets AnyPairAdapter see fields that the typename loop already passed.
    reader.rewind()
    val recurringStateEntries = AnyPairAdapter.fromJson(reader, customScalarAdapters)
    return RecurringState(
      __typename = typename,
      recurringStateEntries = recurringStateEntries
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecurringState) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AnyPairAdapter.toJson(writer, customScalarAdapters, value.recurringStateEntries)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""))
}
