/*
 * Converts a NullableRefHolder to and from JSON; its one field holds an optional RefHolder handled
 * by ConditionalFragmentAdapter. The nested adapter is wrapped so that it opens and buffers the
 * inner object and maps JSON null to a null refHolder. The same wrapping is used when writing, so
 * both directions agree.
 */
package app.adapters2

import achievements.graphql.NullableRefHolder
import achievements.graphql.RefHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SingleNullableAdapter : Adapter<NullableRefHolder> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NullableRefHolder
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NullableRefHolder
  ) {
    writer.name(decodeString(""))
    // A null refHolder is written as a JSON null after the key.
    ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.refHolder)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableRefHolder {
    var fragData: RefHolder? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> fragData = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field and an explicit JSON null both give a holder whose refHolder is null;
    // neither case throws.
    return NullableRefHolder(
      refHolder = fragData
    )
  }

}
