/*
 * Converts a ComponentWithButton by reading its typename, then rewinding and handing the same
 * object to NameWithOptionalAdapter, whose result becomes pinotButton. No type check guards that
 * second read. toJson writes the typename and then the fragment's own fields.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyedValueAdapter : Adapter<ComponentWithButton> {

    private val FIELD_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComponentWithButton {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException before the second read.
        check(typename != null) { StringDecoder2.decode("").toString() }
        // The same object is read again for the fragment fields
        reader.rewind()
        val newReader = reader
        val value = NameWithOptionalAdapter.fromJson(newReader, customScalarAdapters)
        return ComponentWithButton(
            typename = typename,
            pinotButton = value
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComponentWithButton) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment's fields go into the same object, right after typename.
        NameWithOptionalAdapter.toJson(writer, customScalarAdapters, value.pinotButton)
    }
}
