/*
 * Maps DisplayNameValue to and from a JSON object holding one nullable string field; the adapter
 * itself never calls beginObject or endObject, leaving that to its caller.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NullableStringValueAdapter : Adapter<DisplayNameValue> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisplayNameValue {
    var displayName: String? = null

    // The loop keeps reading while selectName returns index 0 and stops on any other result, so
    // displayName stays null when the field is absent, and NullableStringAdapter also yields null
    // for a JSON null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DisplayNameValue(displayName = displayName)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DisplayNameValue,
  ) {
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }

  private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

  public const val MAX_SIZE: Int = 8
}
