/*
 * Maps an object with one optional nested object to an OptionalPayloadHolder. That nested object
 * is parsed by SelectableItemAdapter, wrapped by obj(buffered = true) and nullable().
 */
package app.adapters2

import achievements.graphql.OptionalPayloadHolder
import achievements.graphql.ProfileSwitchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalPayloadHolderAdapter : Adapter<OptionalPayloadHolder> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalPayloadHolder {
    var switchSelectedProfile: ProfileSwitchResult? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing field both leave switchSelectedProfile null. Only a non-null
        // value reaches SelectableItemAdapter, through the buffered wrapper that reads the whole
        // object first.
        0 -> switchSelectedProfile = SelectableItemAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalPayloadHolder(
      profileSwitch = switchSelectedProfile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OptionalPayloadHolder
  ) {
    writer.name(r2_2.GQC(""))
    // nullable() writes JSON null for a null profileSwitch, so the name written above is always
    // followed by a value.
    SelectableItemAdapter.obj(buffered = true).nullable().toJson(writer, customScalarAdapters, value.profileSwitch)
  }
}
