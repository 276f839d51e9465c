/*
 * Reads and writes OptionalItemHolder, whose one field is a LogoutResult object that may be null
 * or absent. TwoFragmentNodeAdapter handles that nested object in both directions.
 */
package app.adapters2

import achievements.graphql.LogoutResult
import achievements.graphql.OptionalItemHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.adapters2.r2_2

object OptionalItemAdapter : Adapter<OptionalItemHolder> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OptionalItemHolder {
    var logoutResult: LogoutResult? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Buffering through obj(true) lets TwoFragmentNodeAdapter rewind inside the nested object.
        // nullable turns a JSON null into a null result.
        0 -> logoutResult =
            TwoFragmentNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // An absent field leaves logoutResult null instead of failing.
    return OptionalItemHolder(
      logoutResult = logoutResult
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: OptionalItemHolder) {
    writer.name(r2_2.GQC(""))
    TwoFragmentNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.logoutResult)
  }
}
