/*
 * Converts a StringsData to and from a JSON object with three keys: a required string, an optional
 * string and a required nested object handled by NamedNodeAdapter. fromJson takes the keys in any
 * order and builds the result once the loop ends, while toJson writes all three keys in a fixed
 * order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ContentItemAdapter : Adapter<StringsData> {
  const val VERSION: Int = 8

  /**
   * The position of each key picks the branch in fromJson, so reordering this list changes which
   * field each key fills.
   */
  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode(""),
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringsData {
    var primaryText: String? = null
    var secondaryText: String? = null
    var details: ActionRef? = null
    // A repeated key overwrites the earlier value, and any result outside 0–2 ends the loop.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> primaryText = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> secondaryText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> details = NamedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the first or third key never appeared, `!!` throws NullPointerException, while the
    // optional second value may stay null.
    return StringsData(primaryText!!, secondaryText, details!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringsData
  ) {
    // Only name/value pairs are written, so the caller must open and close the enclosing object.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.primaryText)
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryText)
    writer.name(StringsData.decode(""))
    NamedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.details)
  }
}
