/*
 * Reads and writes a LinkUrl as an object whose single field is a nullable string.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalTextAdapter : Adapter<LinkUrl> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkUrl {
        var url: String? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                // NullableStringAdapter turns a JSON null into a Kotlin null instead of throwing.
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field is absent or null, url stays null and LinkUrl is still built without
        // failing.
        return LinkUrl(url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkUrl) {
        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val SIZE = 8
}
