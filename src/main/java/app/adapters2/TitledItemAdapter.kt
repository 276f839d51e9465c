/*
 * Converts a ConditionalItemPayload between JSON and its fields: a required text string and an
 * optional nested ConditionalType object. The nested object goes through ConditionalTypeAdapter
 * inside a buffered, null-aware wrapper. Neither direction writes the surrounding braces, so this
 * adapter must run inside a caller's object wrapper.
 */
package app.adapters2

import achievements.graphql.ConditionalItemPayload
import achievements.graphql.ConditionalType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TitledItemAdapter : Adapter<ConditionalItemPayload> {
  private val names = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalItemPayload {
    var text: String? = null
    var type: ConditionalType? = null

    while (true) {
      // Position 0 in the names list fills text and position 1 fills type. The loop ends at the
      // first result that matches neither.
      when (reader.selectName(names)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the whole nested object into memory so ConditionalTypeAdapter can rewind
        // over it. nullable() maps a JSON null to a null type.
        1 -> type =
            ConditionalTypeAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // If text never arrived, the !! throws a NullPointerException. An absent type is allowed and
    // stays null.
    return ConditionalItemPayload(
      text = text!!,
      type = type
    )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalItemPayload,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name(StringTable.decodeString(""))
    // A null type is still written, as a JSON null, so both names always appear in the output.
    ConditionalTypeAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.type)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalItemPayload,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
