/*
 * Maps an object with one optional nested object to a MaybeNodeWrapper. The nested object goes to
 * NameFragmentAdapter through obj(buffered = true), which reads the whole nested object before
 * handing it over.
 */
package app.adapters2

import achievements.graphql.MaybeNodeWrapper
import achievements.graphql.NameWithFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MaybeNodeAdapter : Adapter<MaybeNodeWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MaybeNodeWrapper {
    var node: NameWithFragment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null node. An absent field also leaves node null, so
        // the wrapper is built without error in both cases.
        0 -> node = NameFragmentAdapter.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MaybeNodeWrapper(
      aggregatedStat = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MaybeNodeWrapper
  ) {
    writer.name(r2_2.GQC(""))
    // A null aggregatedStat is written as JSON null after the name.
    NameFragmentAdapter.obj(buffered = true).nullable().toJson(writer, customScalarAdapters, value.aggregatedStat)
  }
}
