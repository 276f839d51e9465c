/*
 * Refuses both directions: reading throws whatever AdapterErrors.fail builds, and writing gives
 * the value to ValueChecker.check and then throws NullPointerException without touching the
 * writer.
 */
package app.adapters

import app.adapters2.AdapterErrors
import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StubAdapter22 : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw AdapterErrors.fail(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // Writing this input always fails.
        ValueChecker.check(value)
        // This line is reached only when ValueChecker.check returns normally; an exception from
        // check propagates in its place.
        throw NullPointerException()
    }
}
