/*
 * Converts GameEntityKey, which holds two nullable strings, gameId and gameUnifiedEntityId, to and
 * from Apollo JSON. Names are matched by index into NAMES, so the order of that list must agree
 * with the when branches in fromJson and with the two names written in toJson.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter : Adapter<GameEntityKey> {
  private val NAMES = listOf(
    StringDecoder.decode(""),
    StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntityKey {
    var gameId: String? = null
    var gameUnifiedEntityId: String? = null

    while (true) {
      // The fields may come in either order or be left out. A missing field stays null, and the
      // loop returns once selectName reports no further known field.
      when (reader.selectName(NAMES)) {
        0 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return GameEntityKey(
          gameId = gameId,
          gameUnifiedEntityId = gameUnifiedEntityId)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameEntityKey) {
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameUnifiedEntityId)
  }
}
