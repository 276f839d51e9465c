package app.adapters2

import achievements.graphql.FragmentedNode
import achievements.graphql.PlayerWithEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedOptionalObjectAdapter: Adapter<PlayerWithEntry> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerWithEntry {
    var name: String? = null
    var currentPlayerEntry: FragmentedNode? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPlayerEntry =
            Adapters._nullable(Adapters._obj(FragmentedNodeAdapter,
            true)).fromJson(reader, customScalarAdapters) as FragmentedNode?
        else -> break
      }
    }

    return PlayerWithEntry(name = name!!, currentPlayerEntry = currentPlayerEntry)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerWithEntry,
  ) {
    writer.name(StringTable.decodeString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringTable.decodeString(""))
    Adapters._nullable(Adapters._obj(FragmentedNodeAdapter, true)).toJson(writer,
        customScalarAdapters, value.currentPlayerEntry)
  }
}
