/*
 * Reads and writes an ObjectHolder whose one required field is a nested NullableItemList object.
 * The nested object is handed to NullableItemListAdapter through obj() in both directions.
 */
package app.adapters2

import achievements.graphql.NullableItemList
import achievements.graphql.ObjectHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectHolderAdapter3 : Adapter<ObjectHolder> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectHolder {
    var list: NullableItemList? = null
    while (true) {
      when(reader.selectName(ObjectHolderAdapter3.fieldNames)) {
        // obj() reads the field as a nested object. Unlike the optional fields in the other
        // adapters, it is not wrapped in nullable().
        0 -> list = NullableItemListAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // list!! throws NullPointerException when the field was never read.
    return ObjectHolder(
        updateProfileWithEncryptedPin = list!!
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectHolder) {
    writer.name(NullableHolderAdapter.decodeString(""))
    NullableItemListAdapter.obj().toJson(writer, customScalarAdapters, value.updateProfileWithEncryptedPin)
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
