/*
 * Reads and writes SingleValueData, an object with one required string field, through Apollo's
 * JSON reader and writer.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringHolderAdapter : Adapter<SingleValueData> {
  private val NAMES = listOf(
    StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleValueData {
    var value: String? = null

    // If the object ends without the field, value!! throws a NullPointerException, so the input
    // must contain the field.
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return SingleValueData(
          value = value!!)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleValueData) {
    writer.name(StringDecoder.decode(""))
    // value.value is passed to the non-null StringAdapter, so a string is always written here.
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
