package app.adapters2

import achievements.graphql.NestedObjectData
import achievements.graphql.ObjectWrapperData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes an ObjectWrapperData holding one optional nested object. That nested object's
 * fields are read and written by StringWithTwoFieldsAdapter.
 */
object SingleObjectDataAdapter : Adapter<ObjectWrapperData> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectWrapperData {
    var nestedObject: NestedObjectData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Buffering through obj(true) lets StringWithTwoFieldsAdapter, or adapters it calls,
        // rewind within the nested object. A JSON null yields a null nestedObject.
        0 -> nestedObject = StringWithTwoFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObjectWrapperData(nestedObject)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectWrapperData) {
    writer.name(StringDecoder.decodeString(""))
    // Writing mirrors reading, so a round trip keeps null and present values apart.
    StringWithTwoFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.nestedObject)
  }
}
