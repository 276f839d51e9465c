/*
 * Converts a ConditionalDetailFragment with a required name and a required nested object, stored
 * as slot. The nested object passes through obj(true) without nullable(), so it has no null
 * handling.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import achievements.graphql.ConditionalDetailFragment
import achievements.graphql.NameValuePair

object RequiredRefAdapter : Adapter<ConditionalDetailFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalDetailFragment {
    var name: String? = null
    var pair: NameValuePair? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so adapters inside it can rewind the reader.
        1 -> pair = NameValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both name!! and pair!! throw NullPointerException when their key was missing from the
    // response.
    return ConditionalDetailFragment(
      name = name!!,
      slot = pair!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalDetailFragment) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(r2_2.GQC(""))
    NameValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.slot)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""), r2_2.GQC(""))
}
