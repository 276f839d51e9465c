package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalStringInput
import app.graphql.input.PresentInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

internal object OptionalInputAdapterA : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), adapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val value = value as OptionalStringInput
        if (value.value is Optional.Present) {
            writer.name(Strings.decodeString(""))
            OptionalInputAdapterS.obj().nullable().optional()
                .toJson(writer, adapters, value.value as Optional.Present<PresentInput?>)
        }
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, adapters, value.key)
    }
}
