/*
 * Converts an IdentifierValue, which holds one required string, to and from a JSON object with a
 * single key.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWrapperAdapter: Adapter<IdentifierValue> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdentifierValue {
        var identifier: String? = null

        // Ends when selectName returns anything but 0; if the identifier key never appeared,
        // identifier is still null at this point.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val identifierRawMessage = IdentifierValue.nullCheckMessage
        // The !! turns a missing identifier into a NullPointerException, so a parsed
        // IdentifierValue always carries a non-null string.
        return IdentifierValue(
            identifier = identifier!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: IdentifierValue
    ) {
        // StringAdapter writes the value as a JSON string under the only field name.
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
    }

    
}
