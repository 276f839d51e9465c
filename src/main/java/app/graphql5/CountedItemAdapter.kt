/*
 * Converts an IndexedValue to and from Apollo JSON: fromJson reads an integer index and an
 * optional nested object through PageInfoAdapter, and toJson writes the same two values back, each
 * under its own name.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CountedItemAdapter : Adapter<IndexedValue> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IndexedValue {
    var index: Int? = null
    var pageInfo: AppRequirements? = null
    while (true) {
      // The number selectName returns is a position in FIELD_NAMES, so 0 and 1 pick the index and
      // the nested object; any other result ends the object.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> index = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> pageInfo =
            PageInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as AppRequirements?
        else -> break
      }
    }
    // A missing index makes the !! throw, while a missing or null nested object leaves value null.
    return IndexedValue(
      index = index!!,
      value = pageInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IndexedValue) {
    writer.name(StringsData.decode(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.index)
    writer.name(StringsData.decode(""))
    PageInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.value)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode("")
  )
  const val VERSION: Int = 8
}
