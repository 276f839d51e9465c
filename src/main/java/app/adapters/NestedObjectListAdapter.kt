/*
 * Writes an OptionalHolderB as at most one field of a JSON object the caller has opened; reading
 * throws the error from AdapterErrors.readNotSupported.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.OptionalHolderB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object NestedObjectListAdapter : Adapter<OptionalHolderB> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalHolderB {
    throw AdapterErrors.readNotSupported(reader, StringDecoderAdapter.decodeString(""), customScalarAdapters, StringDecoderAdapter.decodeString(""), StringDecoderAdapter.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalHolderB) {
    // A Present value is handed to ZdInputAdapter wrapped in obj(), which writes the braces around
    // its fields. Present(null) writes the name and null; Absent emits no key.
    if (value.value is Optional.Present) {
      writer.name(StringDecoderAdapter.decodeString(""))
      ZdInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.value as Optional.Present<Any?>)
    }
  }
}
