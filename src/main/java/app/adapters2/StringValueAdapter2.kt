/*
 * Maps RecordId to and from a JSON object carrying one required string id.
 */
package app.adapters2

import achievements.graphql.RecordId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter2 : Adapter<RecordId> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordId {
    var id: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // StringAdapter expects a non-null string, unlike the NullableStringAdapter used in
          // NullableTextAdapter2 and OptionalTextAdapter, so a JSON null is not accepted as an id.
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // An object without the id name reaches this line with id still null, and id!! throws a
    // NullPointerException.
    return RecordId(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordId) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
