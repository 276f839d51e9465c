/*
 * Converts a ParsedValueK1 to and from its raw JSON string form.
 */
package app.adapters

import app.graphql.input.ParsedValueK1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueAdapterK1 : Adapter<ParsedValueK1> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParsedValueK1 {
        // The !! turns a null result from nextString into a NullPointerException before any
        // mapping.
        val rawValue = reader.nextString()!!
        // ParsedValueK1.fromRawValue maps the string to a value.
        return ParsedValueK1.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParsedValueK1) {
        // Writes the rawValue string, the same form fromJson passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
