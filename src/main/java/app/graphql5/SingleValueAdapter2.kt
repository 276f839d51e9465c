/*
 * Converts EncodedData to and from a JSON object with one required string field. The string is
 * passed through as it is; nothing here decodes its content.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter2 : Adapter<EncodedData> {

    private val SELECT_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EncodedData {

        var base64Data: String? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field makes base64Data!! throw NullPointerException.
        return EncodedData(
            base64Data = base64Data!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EncodedData) {

        // Only the field is written here; this method never opens or closes the surrounding
        // object.
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }
}
