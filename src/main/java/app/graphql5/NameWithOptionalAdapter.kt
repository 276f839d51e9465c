/*
 * Decodes an object made of a required string plus an optional nested part that depends on that
 * string. fromJson reads the string first. It then rewinds the reader and lets ContentItemAdapter
 * parse the same object, but only when the string passes the type condition. toJson writes the
 * string and then the nested part, if there is one.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NameWithOptionalAdapter : Adapter<SummaryFragmentData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryFragmentData {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __name = name

    // The check throws IllegalStateException with the decoded message when the key never appeared,
    // so a missing name fails before any nested parsing.
    check(__name != null) {
      StringsData.decode("")
    }

    // Rewinding is needed because the loop above has already moved past the fields; without it
    // ContentItemAdapter would start after the data it must read.
    reader.rewind()
    // evaluate returns true only when the name read above is among the listed possible types; for
    // any other name, body stays null.
    val body = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __name)) {
      ContentItemAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return SummaryFragmentData(
      name = __name,
      body = body,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SummaryFragmentData) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // A null body writes nothing, so an unmatched value serializes to the string key alone.
    value.body?.let { ContentItemAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
