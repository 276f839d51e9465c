/*
 * Writes a PresentFilter as at most one field of a JSON object the caller has opened, and throws
 * instead of reading. CompositeInputAdapter uses this adapter for its seventh property, and it in
 * turn delegates to ListValueInputAdapter.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalFlagInput
import app.graphql.input.PresentFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object WrappedObjectInputAdapter : Adapter<PresentFilter> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresentFilter {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresentFilter) {
    // obj() opens a nested object for a Present OptionalFlagInput, and ListValueInputAdapter fills
    // it with at most one field. So an OptionalFlagInput whose value is Absent writes the name
    // followed by {}.
    if (value.value is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      ListValueInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<OptionalFlagInput?>)
    }
  }
}
