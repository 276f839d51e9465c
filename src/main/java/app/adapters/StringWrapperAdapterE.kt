package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.StringScalarD
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StringWrapperAdapterE : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        return StringScalarD.parse(JsonStringReader.read(reader, Strings.decodeString(""), adapters, Strings.decodeString("")))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val value = value as StringScalarD
        writer.value(value.rawValue)
    }
}
