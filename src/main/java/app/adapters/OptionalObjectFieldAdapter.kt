/*
 * Writes the one optional value field of an OptionalHolderC as a single name/value pair into an
 * object the caller has already opened. Reading always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.adapters2.AdapterErrors
import app.graphql.input.OptionalHolderC

object OptionalObjectFieldAdapter : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is not supported; the helper builds the error that is thrown.
        throw AdapterErrors.unsupported(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // The cast throws ClassCastException if obj is not an OptionalHolderC.
        val optionalHolderC = obj as OptionalHolderC
        if (optionalHolderC.value is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            // obj() makes OptionalInputAdapterC write the nested fields between their own braces.
            // nullable() writes a JSON null for Present(null), and optional() unwraps the Present.
            // An Absent value leaves the output untouched.
            OptionalInputAdapterC.obj().nullable().optional().toJson(jsonWriter, customScalarAdapters, optionalHolderC.value as Optional.Present<Any?>)
        }
    }
}
