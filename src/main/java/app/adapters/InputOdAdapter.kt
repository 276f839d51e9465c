package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.PageInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputOdAdapter : Adapter<PageInput> {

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
    if (value.optionA is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        InputQdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionA)
    }
    if (value.optionB is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        StubAdapterP1.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionB)
    }
    if (value.optionC is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        StringDecoderAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionC)
    }
    if (value.optionD is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        AeInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionD)
    }

    if (value.optionE is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        OptionalObjectFieldAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionE)
    }
  }
}
