/*
 * Reads and writes an ItemWrapper4 with a required string name and an optional nested alert
 * object. Positions in fieldNames match the indexes handled in fromJson and the order in which
 * toJson writes the fields.
 */
package app.adapters2

import achievements.graphql.AlertRef
import achievements.graphql.ItemWrapper4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemWrapperAdapter3 : Adapter<ItemWrapper4> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper4 {
    var name: String? = null
    var alert: AlertRef? = null
    // Index 0 fills name and index 1 fills alert; a key that repeats overwrites the earlier value.
    while (true) {
      when(reader.selectName(ItemWrapperAdapter3.fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads alert as a nested object through AlertAdapter. nullable() lets a JSON
        // null give a null alert.
        1 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name!! throws NullPointerException when no name field was read; alert may stay null.
    return ItemWrapper4(
        name = name!!,
        alert = alert
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper4) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(NullableHolderAdapter.decodeString(""))
    // The alert field name is written before the value in every case, so a null alert appears as
    // an explicit JSON null.
    AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""),NullableHolderAdapter.decodeString(""))
}
