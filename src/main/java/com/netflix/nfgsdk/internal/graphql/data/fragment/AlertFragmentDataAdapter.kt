/*
 * Converts a heading fragment to and from GraphQL JSON: fromJson reads the typename field first,
 * then rewinds the reader so TextPairAdapter can read the localized strings from the same object.
 * toJson writes the typename and then lets TextPairAdapter add its fields to that same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql5.TextPairAdapter

public object AlertFragmentDataAdapter : Adapter<AlertFields.Heading> {
  private val FIELD_NAMES: List<String> = listOf(
      AlertSummaryAdapter.decrypt("")
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Heading {
    var name: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename makes check throw IllegalStateException before any strings are read.
    check(name != null) {
      AlertSummaryAdapter.decrypt("")
    }
    // Goes back to the start of the object, so the reader passed in must support rewinding.
    reader.rewind()
    val data = TextPairAdapter.fromJson(reader, customScalarAdapters)
    return AlertFields.Heading(
        typename = name,
        localizedStrings = data
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertFields.Heading,
  ) {
    writer.name(AlertSummaryAdapter.decrypt(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TextPairAdapter.toJson(writer, customScalarAdapters, value.localizedStrings)
  }
}
