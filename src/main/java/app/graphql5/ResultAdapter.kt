/*
 * Reads and writes ItemListData as JSON: a name, an owner object and a list of item objects, each
 * of them optional. fromJson fills local slots by the index selectName returns and stops on any
 * index outside 0 to 2. toJson writes the same three fields in the same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ResultAdapter : Adapter<ItemListData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode(""),
    StringsData.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemListData {
    var __name: String? = null
    var __owner: ImpressionToken? = null
    var __items: List<ComponentWithButton?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __owner = SingleStringAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The chain reads a nullable list whose elements may each be null; obj(true) has Apollo
        // buffer each element object before KeyedValueAdapter parses it.
        2 -> __items =
            KeyedValueAdapter.obj(true).nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No field is forced non-null here, so an absent key simply leaves that property null.
    return ItemListData(
      name = __name,
      owner = __owner,
      items = __items
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemListData,
  ) {
    writer.name(StringsData.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringsData.decode(""))
    SingleStringAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    writer.name(StringsData.decode(""))
    KeyedValueAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.items)
  }
}
