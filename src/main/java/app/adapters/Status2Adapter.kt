/*
 * Converts a Status2 to and from JSON: reading gets a string through JsonStringReader.read and
 * turns it into a Status2 with Status2.parse, and writing puts the value's rawValue out as one
 * JSON scalar.
 */
package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.Status2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Status2Adapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = Status2.parse(JsonStringReader.read(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC("")))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // The cast throws ClassCastException for any value that is not a Status2.
        writer.value((value as Status2).rawValue)
    }
}
