/*
 * Reads and writes a TypenameHolder2 made of a single required typename string.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SingleValueAdapter3 : Adapter<TypenameHolder2> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypenameHolder2 {
    var typename: String? = null
    // The list holds one name, so only index 0 stores a value. The loop keeps reading until
    // selectName yields anything else.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the name never appeared, typename!! throws NullPointerException instead of building the
    // holder.
    return TypenameHolder2(
      typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypenameHolder2
  ) {
    // Writes one pair into an object the caller has already opened.
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
