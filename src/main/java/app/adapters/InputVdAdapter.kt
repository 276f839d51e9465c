/*
 * Serializes an IdInput with its one optional field, and is reached from InputPdAdapter's
 * option13; reading JSON back always throws.
 */
package app.adapters

import app.adapters2.AdapterErrors
import app.graphql.input.IdInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

object InputVdAdapter : Adapter<IdInput> {

  /**
   * Throws the error built by AdapterErrors.unsupportedError, so this adapter is write-only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdInput {
    throw AdapterErrors.unsupportedError(
      reader,
      StringDecoderAdapter.decodeString(""),
      customScalarAdapters,
      StringDecoderAdapter.decodeString(""),
      StringDecoderAdapter.decodeString(""),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdInput) {
    // Absent writes no key. Present writes the decoded name, then either ZdInputAdapter's nested
    // object or JSON null for a Present null.
    if (value.optionA is Optional.Present) {
        writer.name(StringDecoderAdapter.decodeString(""))
        ZdInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionA)
    }
  }
}
