/*
 * Converts a ResponseEntry, a type name plus SectionData fragment data, to and from JSON. On
 * reading it looks only for the type-name field, then rewinds and lets ItemAdapter3 parse the
 * entire object into section. On writing it emits the type name, and ItemAdapter3 then writes the
 * section's fields into the same object. The reader must support rewinding to the start of the
 * current object for this two-pass read to work.
 */
package app.adapters2

import achievements.graphql.ResponseEntry
import app.graphql5.SectionData
import app.graphql5.ItemAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndSelectorAdapter : Adapter<ResponseEntry> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResponseEntry
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResponseEntry
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The section is flattened: its fields follow the type name at the same level, with no key of
    // their own.
    ItemAdapter3.toJson(writer, customScalarAdapters, value.section)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ResponseEntry {
    var typename: String? = null
    var sectionData: SectionData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no type-name field was found, this throws IllegalStateException and the section is not
    // parsed.
    val __typename = typename ?: throw IllegalStateException(
      decodeString(
        ""
      )
    )
    // Rewind so the fragment adapter reads the whole object.
    reader.rewind()
    // ItemAdapter3 reads the whole rewound object, including the type-name field already consumed
    // by the scan above.
    sectionData = ItemAdapter3.fromJson(reader, customScalarAdapters)
    return ResponseEntry(
      section = sectionData,
      typename = __typename
    )
  }
}
