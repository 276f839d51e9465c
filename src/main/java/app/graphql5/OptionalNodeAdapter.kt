/*
 * Converts PayloadData, whose single field is an optional object, to and from Apollo JSON. Both
 * directions wrap StringWithNestedAdapter in ObjectAdapter and NullableAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalNodeAdapter : Adapter<PayloadData> {
  private val NAMES = listOf(
    StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayloadData {
    var gameConnection: EntityConnectionWrapper? = null

    while (true) {
      when (reader.selectName(NAMES)) {
        // NullableAdapter turns a JSON null into a null payload. ObjectAdapter with true buffers
        // the nested object so the inner adapter may rewind it. A missing field also leaves
        // payload null.
        0 -> gameConnection = NullableAdapter(ObjectAdapter(StringWithNestedAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> return PayloadData(
          payload = gameConnection)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayloadData) {
    writer.name(StringDecoder.decode(""))
    NullableAdapter(ObjectAdapter(StringWithNestedAdapter, true)).toJson(writer, customScalarAdapters, value.payload)
  }
}
