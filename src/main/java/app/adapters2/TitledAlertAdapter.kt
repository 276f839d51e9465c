/*
 * Builds a RefValue from one required string field, plus items that ObjectListAdapter parses from
 * the same object after a rewind. toJson writes the title and then lets ObjectListAdapter add its
 * fields to the same open object.
 */
package app.adapters2

import achievements.graphql.RefValue
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledAlertAdapter : Adapter<RefValue> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefValue {
    var title: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val notNullTitle = title
    // A missing title stops parsing with IllegalStateException before the rewind.
    if (notNullTitle == null) {
      throw IllegalStateException(r2_2.GQC("").toString())
    }

    // Rewinding moves the reader back to the start of this object, so ObjectListAdapter sees every
    // field, including the title just read.
    reader.rewind()
    val value = ObjectListAdapter.fromJson(reader, customScalarAdapters)
    return RefValue(
      title = notNullTitle,
      items = value
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefValue
  ) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // No name is written before this call, so ObjectListAdapter writes its fields straight into
    // the same object as title.
    ObjectListAdapter.toJson(writer, customScalarAdapters, value.items)
  }
}
