/*
 * Converts ListData to and from Apollo JSON as a required name string plus a required list whose
 * elements are read and written by WrapperJsonAdapter wrapped with obj(true) and list().
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object NamedListAdapter : Adapter<ListData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListData {
    var name: String? = null
    var items: List<ProfileNode>? = null

    while (true) {
      // Branch numbers follow the order of FIELD_NAMES: 0 is the name and 1 the list, and anything
      // else ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = WrapperJsonAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field never appeared, the matching !! throws NullPointerException instead of
    // building a partial ListData.
    return ListData(
      name = name!!,
      items = items!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListData) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringsData.decode(""))
    WrapperJsonAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode("")
  )

  const val VERSION: Int = 8
}
