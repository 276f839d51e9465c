/*
 * Converts an OptionalItem holding one optional ItemRef2, which ConditionalFragmentAdapter3 reads
 * and writes as a nested object.
 */
package app.adapters2

import achievements.graphql.ItemRef2
import achievements.graphql.OptionalItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalItemAdapter2 : Adapter<OptionalItem> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItem {
    var item: ItemRef2? = null
    while (true) {
      when(reader.selectName(OptionalItemAdapter2.fieldNames)) {
        // The same obj(true) flag is passed on read and write, and nullable() makes a JSON null
        // give a null item.
        0 -> item = ConditionalFragmentAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No check follows the loop, so an absent field also yields a null item.
    return OptionalItem(
        item = item
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItem) {
    writer.name(NullableHolderAdapter.decodeString(""))
    // The field name is written even when item is null, giving an explicit null in the output.
    ConditionalFragmentAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
