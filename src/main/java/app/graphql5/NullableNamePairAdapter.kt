/*
 * Reads and writes a KeyedUrl made of two optional strings, key and url. fromJson matches field
 * names against a two-entry list, so the JSON may give them in either order, while toJson always
 * writes key first and then url.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNamePairAdapter : Adapter<KeyedUrl> {

    private val SELECT_NAMES = listOf(
        StringDecoder2.decode(""),
        StringDecoder2.decode("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyedUrl {

        var key: String? = null
        var url: String? = null

        // A missing field leaves its value null, and neither field is required, so an empty object
        // yields a KeyedUrl with both values null.
        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return KeyedUrl(
            key = key,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyedUrl) {

        // Null values are written as JSON null, so both names always appear in the output.
        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
