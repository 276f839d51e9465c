/*
 * Writes an OptionalPairInput as name/value pairs into a JSON object the caller has already begun,
 * emitting each of its two Optional fields only when it is Present. The first field goes through
 * RdInputAdapter and the second through CompositeInputAdapter, each wrapped with obj, nullable and
 * optional, so a Present null becomes JSON null. Reading is not supported: fromJson always throws.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalPairInput
import app.graphql.input.SearchInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object OptionalObjectsInputAdapter: Adapter<OptionalPairInput> {


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OptionalPairInput {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), customScalarAdapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalPairInput
    ) {
        // An Absent field is left out of the object rather than sent as null.
        if (value.first is Optional.Present) {
            writer.name(Strings.decodeString(""))
            RdInputAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.first as Optional.Present<Any?>)
        }
        if (value.second is Optional.Present) {
            writer.name(Strings.decodeString(""))
            CompositeInputAdapter.obj().nullable().optional()
                .toJson(writer, customScalarAdapters, value.second as Optional.Present<SearchInput?>)
        }
    }


}
