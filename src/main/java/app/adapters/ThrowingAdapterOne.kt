/*
 * An Adapter<Any> that is read- and write-proof. fromJson throws the
 * AdapterErrors.unsupportedError result, and toJson runs ValueChecker.check and then throws
 * NullPointerException.
 */
package app.adapters

import app.adapters2.AdapterErrors
import checks.ValueChecker
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThrowingAdapterOne : Adapter<Any> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  /**
   * InputPdAdapter sends a non-null option10 here. Its nullable() wrapper writes a Present null
   * itself, so this is reached only with a real value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    ValueChecker.check(value)
    // Always fails: values of this type cannot be written.
    throw NullPointerException()
  }
}
