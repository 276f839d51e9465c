/*
 * Reads and writes TypenameHolder, an object with a single required typename string that is
 * written as the only field inside an object the caller opens.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter : Adapter<TypenameHolder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder {
    var t: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // If the field never appeared, the value is still null here and !! throws NullPointerException
    // instead of building a holder.
    return TypenameHolder(
      t!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder): Unit {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
