/*
 * An adapter over Any that works in neither direction: fromJson throws the exception built by
 * AdapterErrors.unsupported, and toJson hands the value to ValueChecker.check and then ends in a
 * throw, so neither method returns normally.
 */
package app.adapters

import checks.ValueChecker
import app.adapters2.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UnsupportedAdapterFive : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        throw AdapterErrors.unsupported(
            reader,
            StringDecoderAdapter.decodeString(""),
            customScalarAdapters,
            StringDecoderAdapter.decodeString(""),
            StringDecoderAdapter.decodeString(""),
        )

    /**
     * ValueChecker.check runs before the throw, so anything it does, including raising its own
     * exception, happens first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        ValueChecker.check(value)
        // Serializing this type always fails
        throw NullPointerException()
    }
}
