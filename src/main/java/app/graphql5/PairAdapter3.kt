/*
 * Maps a JSON object with two optional string fields to StringPairData and back. fromJson fills
 * first and second from whichever of the two RESPONSE_NAMES appear, leaving absent ones null.
 * writeValue writes both names in list order even when a value is null.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter3 : Adapter<StringPairData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringPairData {
        var arg1: String? = null
        var arg2: String? = null
        // Loops until selectName yields an index other than 0 or 1. A name that appears twice
        // keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> arg1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> arg2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StringPairData(arg1, arg2)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPairData) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * A null value is written as JSON null rather than left out, so the output carries both names.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringPairData) {
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.second)
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""), StringsData.decode(""))
    const val SIZE = 2 * 4
}
