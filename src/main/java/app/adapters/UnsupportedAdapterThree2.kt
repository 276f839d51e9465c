/*
 * Adapter with no working direction: fromJson throws the error from AdapterErrors.readException,
 * and toJson hands its value to ValueChecker.check, then throws NullPointerException. It holds no
 * state, so every call behaves the same.
 */
package app.adapters

import checks.ValueChecker
import app.adapters2.AdapterErrors
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UnsupportedAdapterThree2 : Adapter<Any> {
    // Reading is not supported; always throws.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Any {
        throw AdapterErrors.readException(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
    }
    // Writing this type always fails.
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Any,
    ) {
        // The value reaches ValueChecker.check before the throw. An exception raised there
        // propagates instead of the NullPointerException.
        ValueChecker.check(value)
        throw NullPointerException()
    }
}
