package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.SearchFilterInput2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object FlagsInputAdapter : Adapter<SearchFilterInput2> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFilterInput2 {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFilterInput2) {
    if (value.optionA is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionA)
    }
    if (value.optionB is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionB)
    }
    if (value.optionC is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      I0ScalarAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionC)
    }
    if (value.optionD is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionD)
    }
    if (value.optionE is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringValueAdapter2.nullable().optional().toJson(writer, customScalarAdapters, value.optionE)
    }
    if (value.optionF is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterC.nullable().optional().toJson(writer, customScalarAdapters, value.optionF)
    }
    if (value.optionG is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      SecondStringAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionG)
    }
    if (value.optionH is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionH)
    }
    if (value.optionI is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterA.nullable().optional().toJson(writer, customScalarAdapters, value.optionI)
    }
    if (value.optionJ is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      ValueAdapterK1.nullable().optional().toJson(writer, customScalarAdapters, value.optionJ)
    }
    if (value.optionK is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionK)
    }
    if (value.optionL is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionL)
    }
    if (value.optionM is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionM)
    }
    if (value.optionN is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionN)
    }
    if (value.optionO is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter42.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionO)
    }
    if (value.optionP is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionP)
    }
    if (value.optionQ is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      WrappedStringAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionQ)
    }
    if (value.optionR is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterD.nullable().optional().toJson(writer, customScalarAdapters, value.optionR)
    }
    if (value.optionS is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionS)
    }
    if (value.optionT is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterE.nullable().optional().toJson(writer, customScalarAdapters, value.optionT)
    }
    if (value.optionU is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionU)
    }
    if (value.optionV is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionV)
    }
    if (value.optionW is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionW)
    }
  }
}
