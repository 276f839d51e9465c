/*
 * Writes a PageInput2 as GraphQL input JSON. Reading always throws. Writing emits up to six
 * name/value pairs, always in the order optionA to optionF. Each value goes through an adapter
 * chain that unwraps the Present and writes its content, which may be an explicit null.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import app.adapters2.AdapterErrors
import app.graphql.input.PageInput2

object OptionalFieldsInputAdapter : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is not supported; the helper builds the error that is thrown.
        throw AdapterErrors.unsupported(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // The cast throws ClassCastException for any other type. No object braces are written
        // here, so the caller must already have begun the enclosing JSON object.
        val pageInput2 = obj as PageInput2
        // Only fields that were set are written.
        if (pageInput2.optionA is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            // The name has to come before its value in the writer. The unchecked cast to
            // Optional.Present is backed by the is-check just above.
            NullableIntAdapter.optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionA as Optional.Present<Int?>)
        }
        if (pageInput2.optionB is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            NullableIntAdapter.optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionB as Optional.Present<Int?>)
        }
        if (pageInput2.optionC is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            // DateAdapter is wrapped in nullable(), so a Present(null) writes null without
            // reaching it.
            DateAdapter.nullable().optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionC as Optional.Present<Any?>)
        }
        if (pageInput2.optionD is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            NullableIntAdapter.optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionD as Optional.Present<Int?>)
        }
        if (pageInput2.optionE is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            NullableIntAdapter.optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionE as Optional.Present<Int?>)
        }
        if (pageInput2.optionF is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            // LinkAdapter is wrapped the same way, and optionF is the last pair written.
            LinkAdapter.nullable().optional().toJson(jsonWriter, customScalarAdapters, pageInput2.optionF as Optional.Present<Any?>)
        }
    }
}
