/*
 * Serializes a SingleValueInput as a JSON object with at most one key; reading is unsupported.
 * InputOdAdapter uses it for PageInput's first field and wraps it in obj(), so these writes land
 * inside that nested object.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.SingleValueInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputQdAdapter : Adapter<SingleValueInput> {

  /**
   * Always throws the error from AdapterErrors.unsupportedError; no SingleValueInput is ever built
   * from JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleValueInput {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleValueInput) {
    // When value is Absent nothing is written here, and the caller's obj() wrapper still emits the
    // surrounding braces, which leaves an empty object.
    if (value.value is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        OptionalInputAdapterC.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
