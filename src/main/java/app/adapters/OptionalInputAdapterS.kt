/*
 * Writes a PresentInput as the JSON of an Apollo input object and cannot read one. toJson emits
 * the single field only when its Optional is Present, and hands the FilterInput or null inside it
 * to InputWdAdapter through the optional, nullable and obj wrappers.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.FilterInput
import app.graphql.input.PresentInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalInputAdapterS : Adapter<PresentInput> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresentInput {
        // Any read throws the error built by AdapterErrors.adapterError.
        throw AdapterErrors.adapterError(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresentInput) {
        // An Absent value writes neither name nor value, so the field is left out of the object
        // rather than sent as null.
        if (value.value is Optional.Present) {
            writer.name(v1_2.WC(""))
            // The cast relies on the Present check above; nullable() writes a present null
            // FilterInput as JSON null.
            InputWdAdapter.obj().nullable().optional().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.value as Optional.Present<FilterInput?>)
        }
    }
}
