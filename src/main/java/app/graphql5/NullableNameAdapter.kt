/*
 * Reads and writes a one-field object whose single string may be null. Unlike the required-field
 * adapters, it builds FailureReason without any check.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter : Adapter<FailureReason> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FailureReason {
    var reason: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter turns a JSON null into null. If the key is absent, reason also
        // stays null, so both cases give a FailureReason with a null reason.
        0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FailureReason(
      reason = reason,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FailureReason) {
    writer.name(StringsData.decode(""))
    // A null reason is still written, under its key, through NullableStringAdapter, so the key
    // appears in the output either way.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
  }
}
