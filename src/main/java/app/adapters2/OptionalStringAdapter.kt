/*
 * Maps a Link to and from a JSON object with a single nullable string field, url.
 */
package app.adapters2

import achievements.graphql.Link
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalStringAdapter : Adapter<Link> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Link {
    var url: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // url ends up null both when the field is absent and when its JSON value is null, because
        // NullableStringAdapter accepts null.
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Link(
      url = url
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Link) {
    // The name is always written, so a null url comes out as an explicit JSON null rather than
    // being left out.
    writer.name(StringTable.GQC(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
