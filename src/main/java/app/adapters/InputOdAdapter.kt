/*
 * Serializes a PageInput into JSON for an Apollo operation; reading one back is not supported.
 * toJson checks the five Optional fields in a fixed order. For each Present field it writes a name
 * from StringDecoderAdapter.decodeString, then hands the wrapped value to that field's adapter
 * chain. The first field nests a SingleValueInput through InputQdAdapter, and InputWdAdapter nests
 * this adapter in turn for its own first field.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.PageInput
import app.graphql.input.SingleValueInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputOdAdapter : Adapter<PageInput> {

  /**
   * Always throws the exception that AdapterErrors.unsupportedError builds from the reader, the
   * scalar adapters and the decoded strings, so it never returns a PageInput.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInput {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInput) {
    // An Absent field is skipped entirely, name included, so the key is left out rather than sent
    // as null. The name must come right before its value, because JsonWriter pairs each name with
    // the next value written.
    if (value.first is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        // The chain is applied from the outside in. optional() unwraps Present, nullable() writes
        // JSON null for a Present null, and obj() writes the braces around InputQdAdapter's
        // fields.
        InputQdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.first as Optional.Present<SingleValueInput?>)
    }
    if (value.second is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        // Unlike the other four fields, this chain has no nullable() step, so the Present value
        // goes straight to the object adapter.
        StubAdapterP1.obj().optional().toJson(writer, customScalarAdapters, value.second as Optional.Present<Any?>)
    }
    if (value.third is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        StringDecoderAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.third as Optional.Present<String?>)
    }
    if (value.fourth is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        AeInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fourth as Optional.Present<Any?>)
    }

    if (value.fifth is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        OptionalObjectFieldAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fifth as Optional.Present<Any?>)
    }
  }
}
