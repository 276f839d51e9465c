package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.SearchInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object CompositeInputAdapter : Adapter<SearchInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInput {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchInput) {
    if (value.optionA is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterTwo.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionA)
    }
    if (value.optionB is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterD.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionB)
    }
    if (value.optionC is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedScalarAdapterD.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionC)
    }
    if (value.optionD is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterEight.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionD)
    }
    if (value.optionE is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter2.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionE)
    }
    if (value.optionF is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter5.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionF)
    }
    if (value.optionG is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      WrappedObjectInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionG)
    }
  }
}
