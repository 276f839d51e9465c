/*
 * Converts a ConditionalDetail with a required name and an optional nested pair object. Both
 * directions share the RESPONSE_NAMES order: position 0 is the name and position 1 is the pair.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import achievements.graphql.ConditionalDetail
import achievements.graphql.StringObjectPair

object OptionalPairAdapter3 : Adapter<ConditionalDetail> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalDetail {
    var name: String? = null
    var pair: StringObjectPair? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so adapters inside it can rewind the reader, and
        // nullable() turns JSON null into a null pair.
        1 -> pair = StringObjectPairAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the name key throws NullPointerException from name!!, while the pair may
    // stay null.
    return ConditionalDetail(
      name = name!!,
      pair = pair,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalDetail) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(r2_2.GQC(""))
    StringObjectPairAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pair)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""), r2_2.GQC(""))
}
