/*
 * Writes a SearchFilterInput2 as the fields of a JSON object that the caller has opened, and
 * refuses reading by throwing the error from AdapterErrors.readNotSupported. toJson walks
 * twenty-three properties, optionA through optionW, in a fixed order. Each Optional.Present
 * property produces a field name followed by its value, and each Absent one is left out. Boolean
 * properties go through NullableBooleanAdapter and the others through their own scalar or object
 * adapters made nullable and optional, so a Present(null) still emits the name with a JSON null.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.Direction
import app.graphql.input.ParsedValueK1
import app.graphql.input.SearchFilterInput2
import app.graphql.input.SecondStringScalar
import app.graphql.input.StandardSection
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

  /**
   * Never returns a value; it throws the error AdapterErrors.readNotSupported builds from the
   * reader, the scalar adapters and three decoded strings.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFilterInput2 {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFilterInput2) {
    // The name is written only inside the Present check, so every key is followed by its value.
    // Example: optionA = Present(true) and optionB = Absent gives the optionA key with true, and
    // no key at all for optionB.
    if (value.optionA is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // NullableBooleanAdapter already accepts null, so only optional() is added here, while the
      // other adapters need nullable() first.
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionA as Optional.Present<Boolean?>)
    }
    if (value.optionB is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionB as Optional.Present<Boolean?>)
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
      // The cast checks only the Optional.Present class at runtime; the Direction type argument is
      // unchecked, so the element type rests on how optionE is declared.
      StringValueAdapter2.nullable().optional().toJson(writer, customScalarAdapters, value.optionE as Optional.Present<Direction?>)
    }
    if (value.optionF is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterC.nullable().optional().toJson(writer, customScalarAdapters, value.optionF)
    }
    if (value.optionG is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      SecondStringAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionG as Optional.Present<SecondStringScalar?>)
    }
    // The order of these if blocks sets the order of keys in the output; moving a block moves its
    // key.
    if (value.optionH is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionH as Optional.Present<Boolean?>)
    }
    if (value.optionI is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterA.nullable().optional().toJson(writer, customScalarAdapters, value.optionI)
    }
    if (value.optionJ is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      ValueAdapterK1.nullable().optional().toJson(writer, customScalarAdapters, value.optionJ as Optional.Present<ParsedValueK1?>)
    }
    if (value.optionK is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionK as Optional.Present<Boolean?>)
    }
    if (value.optionL is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionL as Optional.Present<Boolean?>)
    }
    if (value.optionM is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionM as Optional.Present<Boolean?>)
    }
    if (value.optionN is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionN as Optional.Present<Boolean?>)
    }
    if (value.optionO is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // optionO is the only property here wrapped with obj(), so StubAdapter42 writes only inner
      // fields and obj() adds the surrounding braces.
      StubAdapter42.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionO)
    }
    if (value.optionP is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionP as Optional.Present<Boolean?>)
    }
    if (value.optionQ is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      WrappedStringAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.optionQ as Optional.Present<StandardSection?>)
    }
    if (value.optionR is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterD.nullable().optional().toJson(writer, customScalarAdapters, value.optionR)
    }
    if (value.optionS is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionS as Optional.Present<Boolean?>)
    }
    if (value.optionT is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StringWrapperAdapterE.nullable().optional().toJson(writer, customScalarAdapters, value.optionT)
    }
    if (value.optionU is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionU as Optional.Present<Boolean?>)
    }
    if (value.optionV is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionV as Optional.Present<Boolean?>)
    }
    if (value.optionW is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      // optionW is the last property written; toJson writes no closing brace, so the caller must
      // end the object.
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.optionW as Optional.Present<Boolean?>)
    }
  }
}
