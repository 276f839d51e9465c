/*
 * Parses an object whose string type field decides whether a nested section is present. fromJson
 * reads that field, requires it, and then rewinds so ItemAdapter4 can read the same object again
 * when the type condition holds. toJson mirrors this: it writes the type string and then the
 * section, if it is set. Keys come from StringsData.decode.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NameWithOptionalTypedAdapter : Adapter<PinotCarouselSectionWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselSectionWrapper {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val __typename = typename

    // A missing type field throws IllegalStateException here, so the type condition below never
    // runs with null.
    check(__typename != null) {
      StringsData.decode("")
    }

    // The reader has already passed the object's fields in the loop, so it has to return to the
    // object's start before ItemAdapter4 reads them.
    reader.rewind()
    // When the type is not one of the listed possible types, ItemAdapter4 is never called and
    // pinotCarouselSection stays null.
    val pinotCarouselSection = if (possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      ItemAdapter4.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    return PinotCarouselSectionWrapper(
      typename = __typename,
      pinotCarouselSection = pinotCarouselSection,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselSectionWrapper) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The section goes into the same writer right after the type string, and nothing is added when
    // it is null.
    value.pinotCarouselSection?.let { ItemAdapter4.toJson(writer, customScalarAdapters, it) }
  }
}
