/*
 * Converts ItemBadge to and from JSON. The object has two required string fields and an optional
 * Badge object handled by NullableTextAdapter. fromJson gathers values by their FIELD_NAMES index,
 * then builds ItemBadge, storing the second string in userId. toJson writes kind, userId and badge
 * in that order and writes null when the badge is missing.
 */
package app.adapters2

import achievements.graphql.Badge
import achievements.graphql.ItemBadge
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitledOptionalAdapter : Adapter<ItemBadge> {
  private val FIELD_NAMES: List<String> = listOf(
    StringTable.decodeString(""), 
    StringTable.decodeString(""), 
    StringTable.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemBadge {
    var __kind: String? = null
    var __itemId: String? = null
    var __badge: Badge? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __kind = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __itemId = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() parses the nested object with NullableTextAdapter, and nullable() lets a JSON null
        // through as a null badge.
        2 -> __badge = 
            NullableTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // kind and the item id are forced with !!, so a missing value throws NullPointerException,
    // while badge may stay null.
    return ItemBadge(
      kind = __kind!!,
      userId = __itemId!!,
      badge = __badge
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemBadge,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name(StringTable.decodeString(""))
    NullableTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.badge)
  }

  const val VERSION: Int = 8
}
