/*
 * Converts a SnapshotState, whose only field is an optional currentSnapshot object, between JSON
 * and Kotlin. The nested ItemRef is delegated to ItemRefAdapter inside a buffered, null-aware
 * object wrapper. fromJson and toJson both go through the single listed field name.
 */
package app.adapters2

import achievements.graphql.ItemRef
import achievements.graphql.SnapshotState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object SingleRefAdapter : Adapter<SnapshotState> {
  private val names = listOf(StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SnapshotState {
    var currentSnapshot: ItemRef? = null

    while (true) {
      // With one listed name, index 0 is the only match; any other result ends the loop.
      when (reader.selectName(names)) {
        // obj(true) buffers the nested object so that ItemRefAdapter can read it more than once. A
        // JSON null becomes a null currentSnapshot.
        0 -> currentSnapshot =
            ItemRefAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so a missing name leaves currentSnapshot null.
    return SnapshotState(currentSnapshot = currentSnapshot )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnapshotState,
  ) {
    writer.name(StringTable.decodeString(""))
    // A null currentSnapshot is written as JSON null under its field name.
    ItemRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.currentSnapshot)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnapshotState,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
