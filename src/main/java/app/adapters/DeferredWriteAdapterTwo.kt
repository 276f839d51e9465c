/*
 * Adapter for an untyped value that never reads or writes one: fromJson throws the
 * AdapterErrors.readNotSupported error and toJson throws NullPointerException.
 */
package app.adapters

import app.adapters2.AdapterErrors
import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeferredWriteAdapterTwo : Adapter<Any?> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
    // If ValueChecker.checkValue throws, that error replaces the NullPointerException; otherwise
    // the NullPointerException follows, and nothing reaches the writer.
    ValueChecker.checkValue(value)
    // Writing this input always fails
    throw NullPointerException()
  }
}
