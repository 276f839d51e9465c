/*
 * Reads and writes ActionRef as JSON in two passes. It first scans the current object for the
 * single selected name to get a typename. It then rewinds and lets NodeAdapter parse the same
 * object into the nested value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedNodeAdapter : Adapter<ActionRef> {
  private val selectNames = listOf(StringsData.decode(""))
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionRef {
    var __typename: String? = null
    loop@ while(true) {
      when (reader.selectName(selectNames)) {
        0 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                      }
        else -> break@loop
      }
    }
    val __typenameCommon = __typename
    // Without a typename no ActionRef can be built, so parsing stops here with an
    // IllegalStateException carrying a decoded message.
    if(__typenameCommon == null){
        throw IllegalStateException(StringsData.decode("").toString())
    }
    reader.rewind()
    val anyAction = NodeAdapter.fromJson(reader, customScalarAdapters)
    return ActionRef(__typenameCommon, anyAction)
  }

  /**
   * Writes no beginObject or endObject, so the caller must already have opened the object;
   * NodeAdapter then adds its own fields to that same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionRef) {
    writer.name(StringsData.decode(""))
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                NodeAdapter.toJson(writer, customScalarAdapters, value.anyAction)
  }
}
