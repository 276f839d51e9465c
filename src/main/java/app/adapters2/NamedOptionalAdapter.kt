/*
 * Converts a JSON object holding a required name and an optional nested edge into GlobalAsset and
 * back. The edge object is parsed and written by NullableTextAdapter2 through unbuffered obj and
 * nullable wrappers.
 */
package app.adapters2

import achievements.graphql.GlobalAsset
import achievements.graphql.NullableText
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedOptionalAdapter : Adapter<GlobalAsset> {
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalAsset
      {
    var name: String? = null
    var edge: NullableText? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null edge into Kotlin null; an absent edge field also leaves it
        // null.
        1 -> edge = NullableTextAdapter2.obj(
            ).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only name is forced with !!, so a missing name throws NullPointerException while a missing
    // edge is accepted.
    return GlobalAsset(
      name = name!!,
      edge = edge,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GlobalAsset,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringTable.decodeString(""))
    // Both fields are always written; a null edge becomes an explicit JSON null.
    NullableTextAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.edge)
  }
}
