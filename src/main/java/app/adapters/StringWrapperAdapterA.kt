package app.adapters

import app.adapters2.JsonStringReader
import app.graphql.input.StringScalarA
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object StringWrapperAdapterA : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        return StringScalarA.parse(JsonStringReader.read(reader, Strings.decodeString(""), adapters, Strings.decodeString("")))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        val value = value as StringScalarA
        writer.value(value.rawValue)
    }
}
