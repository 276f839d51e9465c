/*
 * Maps a JSON object to PageInfo3 and back. fromJson matches field names against RESPONSE_NAMES,
 * filling a required Boolean and an optional String. writeValue emits the same two names in that
 * order, as hasNextPage then endCursor.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagValueAdapter : Adapter<PageInfo3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo3 {
        var arg0: Boolean? = null
        var arg1: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> arg0 = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> arg1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // arg0!! throws NullPointerException when the Boolean field is absent, while a missing
        // string field just leaves endCursor null.
        return PageInfo3(arg0!!, arg1)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo3) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writing assumes the writer is already inside an open object, since no beginObject or
     * endObject is emitted here.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo3) {
        writer.name(StringsData.decode(""))
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.hasNextPage
        )
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    /**
     * Index 0 maps to the Boolean and index 1 to the string in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""))
    const val SIZE = 2 * 4
}
