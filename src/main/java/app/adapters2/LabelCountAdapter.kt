/*
 * Converts a LabelCount to and from a JSON object with one string field and one int field.
 * fromJson calls selectName against a two-entry keys list, so the fields can arrive in either
 * order. Index 0 is read as the string and index 1 as the int. toJson writes handle and then
 * retryMs.
 */
package app.adapters2

import achievements.graphql.LabelCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelCountAdapter : Adapter<LabelCount> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""), StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabelCount {
        var num: Int? = null
        var str: String? = null
        loop0@ while (true) {
            // The position of each name in keys decides which variable it fills: 0 is the string
            // and 1 is the int.
            when (reader.selectName(keys)) {
                0 -> {
                    str = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    num = IntAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop0
            }
        }
        // Both fields are required, and a missing one makes !! throw NullPointerException. The
        // constructor takes the string first and the int second.
        return LabelCount(str!!, num!!)
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LabelCount) {
        // The names are decoded again on each call rather than taken from the keys list.
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
        writer.name(StringTable.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.retryMs)
    }
}
