/*
 * Converts a JSON object to and from SectionsFragmentData. Reading first scans for __typename,
 * then rewinds, and each of three section adapters reads the same object only when the typename
 * satisfies that adapter's type condition. A section whose condition fails stays null. Writing
 * mirrors this: it emits __typename, then hands each non-null section to its adapter with the same
 * writer.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object EntityAdapter : Adapter<SectionsFragmentData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    t5.Ne(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SectionsFragmentData {
    var __typename: String? = null

    // The loop stops at the first index other than 0, which is how selectName reports that no more
    // listed names remain.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException, because every type condition below needs
    // it.
    check(__typename != null) {
      t5.Ne("")
    }
    // Each inline fragment is read again from the start of the object.
    reader.rewind()

    // Each condition is checked on its own, so a typename that matches several conditions fills
    // several sections.
    val standardSection = if(
      possibleTypes(t5.Ne("")).evaluate(customScalarAdapters.variables(), __typename)
    ) NamedCountAdapter.fromJson(reader, customScalarAdapters) else null

    reader.rewind()

    val multiHeadlineSection = if(
      possibleTypes(t5.Ne("")).evaluate(customScalarAdapters.variables(), __typename)
    ) NameOnlyAdapter2.fromJson(reader, customScalarAdapters) else null

    reader.rewind()

    val billboardSection = if(
      possibleTypes(t5.Ne("")).evaluate(customScalarAdapters.variables(), __typename)
    ) NameOnlyAdapter.fromJson(reader, customScalarAdapters) else null

    return SectionsFragmentData(
        typename = __typename,
        standardSection = standardSection,
        multiHeadlineSection = multiHeadlineSection,
        billboardSection = billboardSection,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SectionsFragmentData
  ) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // A null section writes nothing, so only the sections chosen during reading add output after
    // __typename.
    value.standardSection?.let { NamedCountAdapter.toJson(writer, customScalarAdapters,
        it) }
    value.multiHeadlineSection?.let { NameOnlyAdapter2.toJson(writer, customScalarAdapters,
        it) }
    value.billboardSection?.let { NameOnlyAdapter.toJson(writer, customScalarAdapters, it) }
  }

  const val VERSION: Int = 8
}
