/*
 * Converts a GamesSdkMenuData that wraps one optional nested object read by
 * ConditionalObjectAdapter2.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import achievements.graphql.ConditionalObject2
import achievements.graphql.GamesSdkMenuData

object OptionalRefAdapter : Adapter<GamesSdkMenuData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesSdkMenuData {
    var conditionalObject: ConditionalObject2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so adapters inside it can rewind the reader, and
        // nullable() maps JSON null to null.
        0 -> conditionalObject = ConditionalObjectAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key and an explicit null both produce a null pinotGamesSdkMenuPage.
    return GamesSdkMenuData(
      pinotGamesSdkMenuPage = conditionalObject,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamesSdkMenuData) {
    // toJson writes the key even when the value is null.
    writer.name(r2_2.GQC(""))
    ConditionalObjectAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotGamesSdkMenuPage)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""))
}
