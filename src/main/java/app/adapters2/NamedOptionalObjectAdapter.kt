/*
 * Reads and writes PlayerWithEntry, an object holding a required string and an optional nested
 * FragmentedNode. fromJson fills both from whichever listed fields appear. The second field goes
 * to FragmentedNodeAdapter wrapped with obj(true) and nullable(), so an explicit JSON null gives a
 * null entry. toJson always writes both names, writing null when there is no entry.
 */
package app.adapters2

import achievements.graphql.FragmentedNode
import achievements.graphql.PlayerWithEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedOptionalObjectAdapter: Adapter<PlayerWithEntry> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayerWithEntry {
    var name: String? = null
    var currentPlayerEntry: FragmentedNode? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPlayerEntry =
            FragmentedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as FragmentedNode?
        else -> break
      }
    }

    // If the name field never appeared, name!! throws NullPointerException. A missing entry field
    // only leaves currentPlayerEntry null.
    return PlayerWithEntry(name = name!!, currentPlayerEntry = currentPlayerEntry)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayerWithEntry,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringTable.decodeString(""))
    FragmentedNodeAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.currentPlayerEntry)
  }
}
