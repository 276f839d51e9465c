/*
 * Maps ItemAction to and from JSON as a single nullable boolean, held locally as enabled and
 * stored as booleanValue.
 */
package app.adapters2

import achievements.graphql.ItemAction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableBooleanValueAdapter : Adapter<ItemAction> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemAction {
    // Starts as null, so a missing name and an explicit JSON null both end up as booleanValue =
    // null, and the two cases can't be told apart afterwards.
    var enabled: kotlin.Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    return ItemAction(
      booleanValue = enabled
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemAction) {
    writer.name(StringDecoder.decode(""))
    // The name is always written, so a null booleanValue is emitted as JSON null rather than
    // omitted.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.booleanValue)
  }
}
