/*
 * Converts an object with one optional nested card object. Both directions delegate to
 * CardAdapter, wrapped for buffering and for null handling, so an absent or null card becomes a
 * null inner value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectAdapter : Adapter<WrapperFragmentData2> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperFragmentData2 {
    var inner: EntityConnectionData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) reads the nested object buffered so that adapters inside it can rewind, and
        // nullable() returns null for a JSON null instead of calling CardAdapter.
        0 -> inner = CardAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return WrapperFragmentData2(
      inner = inner,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperFragmentData2) {
    writer.name(StringsData.decode(""))
    // Writing uses the same wrapper chain as reading, so a null inner is written through the
    // nullable wrapper rather than skipped.
    CardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.inner)
  }
}
