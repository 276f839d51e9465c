/*
 * Converts a ConditionalPayload, which holds a required text string and an optional nested button
 * object, to and from JSON. The button is read and written through ButtonAdapter, wrapped to
 * handle the object's braces and JSON null. The two methods use the same two field names in the
 * same order.
 */
package app.adapters2

import achievements.graphql.ButtonRef
import achievements.graphql.ConditionalPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NamedRefAdapter4 : Adapter<ConditionalPayload> {
  private val names = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalPayload {
    var text: String? = null
    var button: ButtonRef? = null

    while (true) {
      // Position 0 in the names list fills text and position 1 fills button. The loop stops when
      // no further listed name is found.
      when (reader.selectName(names)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the whole nested object into memory first, so ButtonAdapter can rewind
        // over it. nullable() turns a JSON null into a null button.
        1 -> button =
            ButtonAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // A payload without text fails at the !! with a NullPointerException, while a missing button
    // is allowed.
    return ConditionalPayload(
      text = text!!,
      button = button
    )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalPayload,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name(StringTable.decodeString(""))
    // A null button is written as a JSON null under its name, so the field is always present in
    // the output.
    ButtonAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.button)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalPayload,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
