package app.adapters

import app.adapters2.AdapterErrors
import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Adapter of a scalar type that the code does not spell out: like its siblings, it reads nothing and cannot write. */
object DateAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = throw AdapterErrors.unsupported(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        ValueChecker.check(value)
        throw NullPointerException()
    }
}
