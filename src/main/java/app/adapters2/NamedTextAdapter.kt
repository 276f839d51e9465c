/*
 * Converts FieldDataY between JSON and Kotlin: a required id string and an optional nested alert
 * object handled by AlertRecordAdapter. fromJson fills each field by its index in RESPONSE_NAMES
 * in whatever order the names arrive, and toJson writes the same two names in list order.
 */
package app.adapters2

import achievements.graphql.AlertRecord
import achievements.graphql.FieldDataY
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedTextAdapter : Adapter<FieldDataY> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode(""),
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldDataY {
    var id: kotlin.String? = null
    var data: AlertRecord? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          // obj(true) buffers the nested object before AlertRecordAdapter reads it, and nullable()
          // turns a JSON null into a null alert without calling that adapter.
          data = AlertRecordAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // If the id name never appeared, id!! throws a NullPointerException rather than building a
    // FieldDataY with a null id.
    return FieldDataY(id = id!!, alert = data)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldDataY) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name(StringDecoder.decode(""))
    AlertRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
  }
}
