/*
 * Maps a UrlWrapper to and from a JSON object with one optional string key, read into the
 * wrapper's url. An object that lacks the key, or holds null under it, gives UrlWrapper(null).
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<UrlWrapper> {
  const val VERSION: Int = 8

  private val FIELD_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UrlWrapper {
    var typename: String? = null
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UrlWrapper(typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UrlWrapper
  ) {
    writer.name(StringsData.decode(""))
    // A null url is written as a JSON null, and the key is never left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
