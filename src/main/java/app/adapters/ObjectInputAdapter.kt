/*
 * Writes an OptionalQuintuple as up to five JSON object entries, in the fixed order first to
 * fifth, and emits a key only when its Optional is Present. Each value goes through a chain of
 * Apollo wrappers: optional() unwraps Present, nullable() lets Present(null) become JSON null,
 * list() writes an array, and obj() puts a nested object's fields inside braces. Reading always
 * throws the error built by AdapterErrors.fail.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalQuintuple
import app.graphql.input.SearchFilterInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object ObjectInputAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw AdapterErrors.fail(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) = with (value as OptionalQuintuple) {
        if (first is Optional.Present) {
            writer.name(v1_2.WC(""))
            // Unlike the other four fields, this one has no nullable() wrapper, so a present value
            // goes straight to Status2Adapter, which expects a Status2.
            Status2Adapter.optional().toJson(writer, customScalarAdapters, first as Optional.Present<Any>)
        }
        if (second is Optional.Present) {
            writer.name(v1_2.WC(""))
            ValueWrapperAdapter2.nullable().optional().toJson(writer, customScalarAdapters, second as Optional.Present<Any?>)
        }
        if (third is Optional.Present) {
            writer.name(v1_2.WC(""))
            // Here both the list and its items may be null: Present(listOf(a, null)) writes an
            // array holding a's value and null, and Present(null) writes null in place of the
            // array.
            ValueWrapperAdapter2.nullable().list().nullable().optional().toJson(writer, customScalarAdapters, third as Optional.Present<List<Any?>?>)
        }
        if (fourth is Optional.Present) {
            writer.name(v1_2.WC(""))
            // fourth and fifth are nested inputs, so obj() writes each of them as a complete inner
            // object.
            OptionalFieldsInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, fourth as Optional.Present<Any?>)
        }
        if (fifth is Optional.Present) {
            writer.name(v1_2.WC(""))
            FlagsInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, fifth as Optional.Present<SearchFilterInput2?>)
        }
    }
}
