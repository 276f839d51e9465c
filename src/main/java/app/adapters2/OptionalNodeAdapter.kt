/*
 * Maps a JSON object with one optional nested field to OptionalNode and back. The nested object
 * goes through ConditionalValueAdapter wrapped in a buffered obj and nullable in both directions.
 */
package app.adapters2

import achievements.graphql.OptionalNode
import achievements.graphql.ValueData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalNodeAdapter : Adapter<OptionalNode> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalNode
      {
    var valueData: ValueData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the conditional adapter can read it more than
        // once; nullable() maps JSON null to null.
        0 -> valueData = ConditionalValueAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalNode(
      valueData = valueData,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionalNode,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null valueData is written as an explicit JSON null, keeping the field present in the
    // output.
    ConditionalValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.valueData)
  }
}
