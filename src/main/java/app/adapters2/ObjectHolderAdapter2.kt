/*
 * Converts ObjectHolderData, which wraps one required nested object, to and from JSON. In both
 * directions it hands the nested part to ViewAdapter wrapped by obj(true).
 */
package app.adapters2

import achievements.graphql.NestedObjectData2
import achievements.graphql.ObjectHolderData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ObjectHolderAdapter2: Adapter<ObjectHolderData> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ObjectHolderData {
    var nestedObject: NestedObjectData2? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Unlike the nullable wrapper used in other adapters, no nullable() is applied here, so
        // this field is handled as non-null. The result is cast to NestedObjectData2.
        0 ->
            nestedObject =
            ViewAdapter.obj(true).fromJson(reader, customScalarAdapters) as NestedObjectData2
        else -> break
      }
    }
    // A response missing this field makes nestedObject!! throw NullPointerException.
    return ObjectHolderData(nestedObject = nestedObject!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ObjectHolderData,
  ) {
    writer.name(StringTable.decodeString(""))
    ViewAdapter.obj(true).toJson(writer, customScalarAdapters, value.nestedObject)
  }
}
