/*
 * Reads and writes RuntimeSecHolder, an object with one nullable integer field, through Apollo's
 * JsonReader and JsonWriter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntHolderAdapter : Adapter<RuntimeSecHolder> {
  private val NAMES = listOf(
    StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RuntimeSecHolder {
    var runtimeSec: Int? = null

    // The loop reads while selectName matches the one known field. Any other result returns the
    // holder, with runtimeSec still null if the field never appeared.
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> runtimeSec = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> return RuntimeSecHolder(
          runtimeSec = runtimeSec)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RuntimeSecHolder) {
    // The field name is written every time, so a null runtimeSec comes out as an explicit JSON
    // null.
    writer.name(StringDecoder.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.runtimeSec)
  }
}
