/*
 * Converts page-info objects, made of a next-page flag and an optional end cursor, to and from
 * JSON for Apollo. toJson hands straight to writeFlag, which writes the two fields in a fixed
 * order. fromJson matches each name against RESPONSE_NAMES until it reaches one it does not match,
 * then builds the PageInfo3.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagAdapter : Adapter<PageInfo3> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode(""), StringDecoder2.decode("")
    )

    fun writeFlag(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo3
    ) {
        writer.name(StringDecoder2.decode(""))
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo3 {
        var hasNextPage: Boolean? = null
        var endCursor: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Any selectName result other than 0 or 1 ends the object. If the flag was
                    // never read, the !! throws NullPointerException, while a missing cursor just
                    // stays null.
                    return PageInfo3(hasNextPage!!, endCursor)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo3
    ) {
        writeFlag(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
