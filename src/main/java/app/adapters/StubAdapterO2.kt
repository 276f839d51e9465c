/*
 * Adapter for values of any type that supports neither direction: fromJson throws the error built
 * by AdapterErrors.adapterError, and toJson throws after passing the value to
 * ValueChecker.checkValue.
 */
package app.adapters

import app.adapters2.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import checks.ValueChecker

object StubAdapterO2 : Adapter<Any?> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
        throw AdapterErrors.adapterError(reader, v1_2.WC(""), customScalarAdapters, v1_2.WC(""), v1_2.WC(""))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        // checkValue runs before the throw, so whatever it does with the value happens first.
        ValueChecker.checkValue(value)
        // Always fails: this adapter cannot write values.
        throw NullPointerException()
    }
}
