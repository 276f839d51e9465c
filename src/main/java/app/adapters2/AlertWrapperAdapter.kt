/*
 * Converts between JSON and AlertWrapper objects. fromJson first scans for one string field, then
 * rewinds the reader so AlertFieldsAdapter parses the same object again for its fragment fields.
 * toJson writes that string under its name and lets AlertFieldsAdapter append its own fields after
 * it.
 */
package app.adapters2

import achievements.graphql.AlertWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertWrapperAdapter : Adapter<AlertWrapper> {
  private val FIELD_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertWrapper
      {
    var __kind: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __kind = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val kind = __kind

    // A missing value fails here with IllegalStateException, before the fragment fields are read.
    check(kind != null) { StringTable.decodeString("") }

    // Read the same object again for the fragment fields
    reader.rewind()
    val fields: AlertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
    return AlertWrapper(
      kind = kind,
      alertFields = fields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertWrapper,
  ) {
    // This method writes only names and values and opens no JSON object of its own, so an object
    // must already be open on the writer.
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)
    AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
  }

  const val VERSION: Int = 8
}
