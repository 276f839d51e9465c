/*
 * Serializes a SearchInput into the fields of a JSON object that the caller has already opened,
 * and refuses to read one. toJson checks the seven properties first through seventh in order; each
 * one holding Optional.Present produces a field name followed by its value, written through its
 * own adapter wrapped with obj(), nullable() and optional(). The seventh property passes through
 * WrappedObjectInputAdapter and from there through ListValueInputAdapter, so three of these
 * adapters nest inside one another.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.PresentFilter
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

  /**
   * Never returns a value; it throws the error built by AdapterErrors.readNotSupported from the
   * reader, the scalar adapters and three decoded strings.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInput {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchInput) {
    // An Absent property leaves no key in the output, while Present(null) writes the name followed
    // by a JSON null through nullable(). obj() adds the braces of the nested object around
    // whatever the inner adapter writes.
    if (value.first is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterTwo.obj().nullable().optional().toJson(writer, customScalarAdapters, value.first as Optional.Present<Any?>)
    }
    if (value.second is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterD.obj().nullable().optional().toJson(writer, customScalarAdapters, value.second as Optional.Present<Any?>)
    }
    if (value.third is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedScalarAdapterD.obj().nullable().optional().toJson(writer, customScalarAdapters, value.third as Optional.Present<Any?>)
    }
    if (value.fourth is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      UnsupportedAdapterEight.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fourth as Optional.Present<Any?>)
    }
    if (value.fifth is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter2.obj().nullable().optional().toJson(writer, customScalarAdapters, value.fifth as Optional.Present<Any?>)
    }
    if (value.sixth is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      StubAdapter5.obj().nullable().optional().toJson(writer, customScalarAdapters, value.sixth as Optional.Present<Any?>)
    }
    if (value.seventh is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      WrappedObjectInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.seventh as Optional.Present<PresentFilter?>)
    }
  }
}
