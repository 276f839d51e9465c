/*
 * Maps a JSON object with one required string field to ProfileQueryProfile and back.
 */
package app.adapters2

import achievements.graphql.ProfileQueryProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter : Adapter<ProfileQueryProfile> {
  private val FIELD_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileQueryProfile {
    var __id: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // Index 0 is the only name in FIELD_NAMES, so the loop ends on any other result.
        0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field leaves __id null, and !! throws NullPointerException here.
    return ProfileQueryProfile(
      id = __id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileQueryProfile,
  ) {
    // No object is opened here; only the name-value pair is written.
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  const val VERSION: Int = 8
}
