package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalFilter
import app.graphql.input.SearchFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

internal object OptionalInputAdapterC : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), adapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val value = value as OptionalFilter
        if (value.value is Optional.Present) {
            writer.name(Strings.decodeString(""))
            InputPdAdapter.obj().nullable().optional()
                .toJson(writer, adapters, value.value as Optional.Present<SearchFilterInput?>)
        }
    }
}
