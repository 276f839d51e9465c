package app.adapters

import checks.ValueChecker
import app.adapters2.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UnsupportedAdapterC : Adapter<Any> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any {
        throw AdapterErrors.unsupported(reader, Strings.decodeString(""), adapters, Strings.decodeString(""), Strings.decodeString(""))
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any) {
        ValueChecker.check(value)
        // Writing this type is not supported.
        throw NullPointerException()
    }
}
