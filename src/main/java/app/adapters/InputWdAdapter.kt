/*
 * Serializes a FilterInput as JSON and forms the outer layer of a nesting chain. Its first field
 * nests a PageInput through InputOdAdapter, which nests a SingleValueInput through InputQdAdapter.
 * The two integer fields are written as plain numbers, and fromJson is not supported.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.FilterInput
import app.graphql.input.PageInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputWdAdapter : Adapter<FilterInput> {

  /**
   * Always throws the error from AdapterErrors.unsupportedError, so FilterInput cannot be read
   * from JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterInput {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FilterInput) {
    if (value.optionA is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // The whole PageInput object, with only its Present fields, is written as the value of this
      // key.
      InputOdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionA as Optional.Present<PageInput?>)
    }

    if (value.optionB is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // NullableIntAdapter writes the Int as a JSON number, or null for a Present null. There is
      // no obj() here because the value is a scalar.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.optionB as Optional.Present<Int?>)
    }

    if (value.optionC is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.optionC as Optional.Present<Int?>)
    }
  }
}
