/*
 * Writes a SingleValueWrapperHolder's wrapper field as a nested JSON object and throws on any
 * read. It connects to SingleValueWrapperAdapter, which writes only the inner fields, by wrapping
 * that adapter in obj() so that the braces are written here.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.SingleValueWrapperHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object SingleValueWrapperHolderAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw AdapterErrors.fail(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) = with (value as SingleValueWrapperHolder) {
        if (wrapper is Optional.Present) {
            writer.name(v1_2.WC(""))
            // Absent writes nothing, Present(null) writes the key and null, and Present(w) writes
            // the key and then an object holding w's present field.
            SingleValueWrapperAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, wrapper as Optional.Present<Any?>)
        }
    }
}
