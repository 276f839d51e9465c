package app.adapters2

import achievements.graphql.ItemNode
import achievements.graphql.ItemWrapper3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NullableItemAdapter : Adapter<ItemWrapper3> {
  private val names = listOf(StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemWrapper3 {
    var item: ItemNode? = null

    while (true) {
      when (reader.selectName(names)) {
        0 -> item =
            Adapters._nullable(Adapters._obj(ConditionalQuadAdapter, true)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return ItemWrapper3(item = item )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemWrapper3,
  ) {
    writer.name(StringTable.decodeString(""))
    Adapters._nullable(Adapters._obj(ConditionalQuadAdapter, true)).toJson(writer,
        customScalarAdapters, value.item)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemWrapper3,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
