/*
 * Writes a StringPair2 as two required string fields inside an object the caller has already
 * begun, each through StringAdapter. There is no Optional handling, so both fields are written on
 * every call. Reading is not supported: fromJson always throws.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.StringPair2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TwoStringInputAdapter: Adapter<StringPair2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StringPair2 {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), customScalarAdapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringPair2
    ) {
        // Output order follows these calls, with first before second.
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.second)
    }
}
