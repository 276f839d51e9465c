/*
 * Writes a PresentValue as at most one field of a JSON object opened by the caller, and refuses
 * reading by throwing the error from AdapterErrors.readNotSupported.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.FilterInput
import app.graphql.input.PresentValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object NestedObjectInputAdapter : Adapter<PresentValue> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresentValue {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresentValue) {
    // When value is Present, InputWdAdapter writes the FilterInput inside as a nested object whose
    // braces come from obj(). Present(null) yields the name with null, and Absent writes nothing
    // at all.
    if (value.value is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      InputWdAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<FilterInput?>)
    }
  }
}
