/*
 * Reads and writes an object with one required string field. fromJson scans the object's keys for
 * that one name and builds a TypenameWrapper from it, and toJson writes the string back under the
 * same key. Both directions get the key from StringsData.decode rather than from a literal.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter2 : Adapter<TypenameWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameWrapper {
    var typename: String? = null

    // The loop stops at the first result of selectName other than 0, so if the key repeats, the
    // last value read wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val openPrefixText: Any = TypenameWrapper.openPrefixText

    // The `!!` throws NullPointerException when the key never appeared, so a response without it
    // cannot be parsed.
    return TypenameWrapper(
      typename = typename!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameWrapper) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
