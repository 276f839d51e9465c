/*
 * Converts a Direction to and from its raw JSON string form.
 */
package app.adapters

import app.graphql.input.Direction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter2 : Adapter<Direction> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Direction {
        // The !! turns a null result from nextString into a NullPointerException before any
        // mapping.
        val rawValue = reader.nextString()!!
        // Direction.fromRawValue maps the string to a constant.
        return Direction.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Direction) {
        // Writes the rawValue string, the same form fromJson passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
