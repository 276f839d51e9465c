/*
 * Converts a node that may carry up to five inline fragments between JSON and
 * MultiFieldFragmentData. fromJson reads only the type name, then for each fragment rewinds the
 * reader and, when that fragment's possible types match the type name under the operation
 * variables, lets its adapter parse the whole object; unmatched fragments stay null. toJson writes
 * the type name and then each non-null part in the same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NodeAdapter : Adapter<MultiFieldFragmentData> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiFieldFragmentData {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws IllegalStateException before any fragment is tried if the object had no type-name
    // field.
    check(typename != null) { StringsData.decode("") }
    // Each inline fragment is read again from the start of the object.
    reader.rewind()
    val firstPart = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) StringWrapperAdapter.fromJson(reader, customScalarAdapters) else null
    // Without this rewind the next adapter would start where the previous one stopped reading.
    reader.rewind()
    val secondPart = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) IdValueAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val thirdPart = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) StringValueAdapter2.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val fourthPart = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) SummaryAdapter.fromJson(reader, customScalarAdapters) else null
    reader.rewind()
    val fifthPart = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) SingleStringAdapter.fromJson(reader, customScalarAdapters) else null
    // More than one part can be non-null when several type conditions match the same type name.
    return MultiFieldFragmentData(typename, firstPart, secondPart, thirdPart, fourthPart, fifthPart)
  }

  /**
   * Only names and values are written, so the caller must already have opened the enclosing
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MultiFieldFragmentData) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.firstPart?.let { StringWrapperAdapter.toJson(writer, customScalarAdapters, it) }
    value.secondPart?.let { IdValueAdapter.toJson(writer, customScalarAdapters, it) }
    value.thirdPart?.let { StringValueAdapter2.toJson(writer, customScalarAdapters, it) }
    value.fourthPart?.let { SummaryAdapter.toJson(writer, customScalarAdapters, it) }
    value.fifthPart?.let { SingleStringAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
