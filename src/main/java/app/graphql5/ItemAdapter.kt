/*
 * Reads an object that may match up to three fragments, each chosen by the type name. The type
 * name is read first. The reader is then rewound before every fragment check, so each matching
 * adapter parses the object from its first field, and fragments that don't match stay null. toJson
 * writes the type name and then the fields of each present fragment into the same flat object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapter : Adapter<MediaFragmentData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaFragmentData {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(__typename != null) {
      StringsData.decode("")
    }

    // Each fragment reads the same object again from its start.
    reader.rewind()
    // Each check tests a single type; if more than one check matches, several fragment values are
    // set together.
    val onVideoEdge = if(possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      NamedRangeAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val onEdge = if(possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      StringValueAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    reader.rewind()
    val onLabeledLinkEntry = if(possibleTypes(StringsData.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      SingleValueAdapter3.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // The constructor takes values by position: the type name, then the three fragment values in
    // the order they were read. toJson reads them back as name, image, stats and extra.
    return MediaFragmentData(__typename, onVideoEdge, onEdge, onLabeledLinkEntry)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaFragmentData) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    if (value.image != null) {
      NamedRangeAdapter.toJson(writer, customScalarAdapters, value.image)
    }
    if (value.stats != null) {
      StringValueAdapter.toJson(writer, customScalarAdapters, value.stats)
    }
    if (value.extra != null) {
      SingleValueAdapter3.toJson(writer, customScalarAdapters, value.extra)
    }
  }

  private val RESPONSE_NAMES = listOf(
      ""
  ).map { text ->
    StringsData.decode(text)
  }
}
