/*
 * Reads and writes an AlertData by taking one required string field from the current object, then
 * rewinding the reader so AlertFieldsAdapter parses that same object into alertFields. On write it
 * emits the string field and lets AlertFieldsAdapter add its own fields to the same open object,
 * so the caller must already have begun the object.
 */
package app.adapters2

import achievements.graphql.AlertData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertRefAdapter : Adapter<AlertData> {
  private val RESPONSE_NAMES: List<String> = listOf(
  r2_2.GQC(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData {
    var refId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> refId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val notNullRefId = refId
    // If the field is missing, parsing stops here with IllegalStateException, before the rewind,
    // so AlertFieldsAdapter never runs on such an object.
    if (notNullRefId == null) {
      throw IllegalStateException(r2_2.GQC("").toString())
    }

    // The rewind returns to the start of this object, so the fragment adapter sees every field,
    // including the one just read.
    reader.rewind()
    val key = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
    return AlertData(
      ref = notNullRefId,
      alertFields = key
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertData
  ) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.ref)

    AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
  }
}
