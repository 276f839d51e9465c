/*
 * Writes the one optional value field of an OptionalInput as a name/value pair inside an object
 * the caller has opened, nesting an OptionalRecordInput when present. Reading always throws.
 */
package app.adapters

import app.graphql.input.OptionalRecordInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.adapters2.AdapterErrors
import app.graphql.input.OptionalInput

object OptionalObjectFieldAdapter2 : Adapter<Any> {

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        // Reading is not supported; the helper builds the error that is thrown.
        throw AdapterErrors.unsupported(jsonReader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, obj: Any) {
        // The cast throws ClassCastException for any other type.
        val optionalInput = obj as OptionalInput
        if (optionalInput.value is Optional.Present) {
            jsonWriter.name(v1_2.WC(""))
            // obj() has WideInputAdapter write the nested record inside its own braces. nullable()
            // writes null for Present(null), and optional() unwraps the Present before delegating.
            WideInputAdapter.obj().nullable().optional().toJson(jsonWriter, customScalarAdapters, optionalInput.value as Optional.Present<OptionalRecordInput?>)
        }
    }
}
