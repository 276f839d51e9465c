package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.OrderType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StringWrapperAdapterD : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        return OrderType.parse(JsonStringReader.read(reader, Strings.decodeString(""), adapters, Strings.decodeString("")))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val value = value as OrderType
        writer.value(value.rawValue)
    }
}
