/*
 * Converts a TextData between JSON and its model using one required String field.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter3 : Adapter<TextData> {

    private val FIELD_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextData {
        var value: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // If the name appears more than once, the last value read wins.
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // value!! throws NullPointerException when the field never appeared.
        return TextData(
            value = value!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TextData) {
        // Only the name and the string are written here, with no beginObject or endObject.
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
