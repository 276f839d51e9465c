package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.FirstStringScalar
import app.graphql.input.QueryFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

/**
 * Writes a QueryFilterInput's four optional fields as JSON object entries in the order first,
 * second, third, fourth, and leaves out each Absent one. Three of them are nullable strings
 * written by NullableStringAdapter. second is a FirstStringScalar written by FirstStringAdapter,
 * with nullable() added so that Present(null) becomes JSON null. Reading always throws the error
 * built by AdapterErrors.fail.
 */
object QueryFilterInputAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw AdapterErrors.fail(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) = with (value as QueryFilterInput) {
        if (first is Optional.Present) {
            // The name is written only inside the Present check and is always followed by its
            // value, so an Absent field never leaves a key without a value.
            writer.name(v1_2.WC(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, first as Optional.Present<String?>)
        }
        if (second is Optional.Present) {
            writer.name(v1_2.WC(""))
            FirstStringAdapter.nullable().optional().toJson(writer, customScalarAdapters, second as Optional.Present<FirstStringScalar?>)
        }
        if (third is Optional.Present) {
            writer.name(v1_2.WC(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, third as Optional.Present<String?>)
        }
        if (fourth is Optional.Present) {
            writer.name(v1_2.WC(""))
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, fourth as Optional.Present<String?>)
        }
    }
}
