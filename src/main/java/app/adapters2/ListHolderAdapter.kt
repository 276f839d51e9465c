/*
 * Reads and writes a ListHolder whose single field is a nullable JSON array of nullable game
 * objects. Both directions use the same composed adapter chain, so the shape that is read matches
 * the shape that is written.
 */
package app.adapters2

import achievements.graphql.Game
import achievements.graphql.ListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListHolderAdapter : Adapter<ListHolder> {
  private val FIELD_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder
      {
    var __items: List<Game?>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // Read the chain from the inside out: obj(true) buffers each element object for
        // GameRefAdapter, each element may be null, the elements form a list, and the whole list
        // may be null. If the field is absent, items also stays null.
        0 -> __items = GameRefAdapter.obj(true).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ListHolder(
      items = __items
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListHolder,
  ) {
    writer.name(StringTable.decodeString(""))
    GameRefAdapter.obj(true).nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.items)
  }

  const val VERSION: Int = 8
}
