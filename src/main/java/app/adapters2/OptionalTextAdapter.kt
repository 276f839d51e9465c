/*
 * Maps TypeB to and from a JSON object with one nullable string, read into value and stored as
 * message.
 */
package app.adapters2

import achievements.graphql.TypeB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter : Adapter<TypeB> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypeB {
    var value: kotlin.String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Both an explicit null and a missing name leave value null, so the result is
          // TypeB(message = null) either way.
          value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    return TypeB(message=value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypeB) {
    writer.name(StringDecoder.decode(""))
    // Writing always emits the name, so a null message becomes an explicit JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
