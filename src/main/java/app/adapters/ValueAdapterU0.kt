/*
 * Converts a ParsedValueU0 to and from its raw JSON string form.
 */
package app.adapters

import app.graphql.input.ParsedValueU0
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueAdapterU0 : Adapter<ParsedValueU0> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParsedValueU0 {
        // The !! turns a null result from nextString into a NullPointerException before any
        // mapping.
        val rawValue = reader.nextString()!!
        // ParsedValueU0.fromRawValue maps the string to a value.
        return ParsedValueU0.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParsedValueU0) {
        // Writes the rawValue string, the same form fromJson passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
