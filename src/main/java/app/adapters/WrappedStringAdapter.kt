/*
 * Maps a StandardSection to and from a single JSON value. fromJson reads a string through
 * JsonStringReader and turns it into a section with StandardSection.fromString, and toJson writes
 * the section's rawValue back.
 */
package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.StandardSection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedStringAdapter: Adapter<StandardSection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StandardSection {
        val value = JsonStringReader.read(reader, Strings.decodeString(""), customScalarAdapters, Strings.decodeString(""))
        return StandardSection.fromString(value)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StandardSection
    ) {
        // No field name is written here, so the value lands wherever the caller has placed the
        // writer.
        writer.value(value.rawValue)
    }
}
