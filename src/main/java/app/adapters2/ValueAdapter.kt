/*
 * Builds a StatRecordResponse by reading one JSON object twice. The first pass collects only the
 * string field. After a rewind, ItemAdapter reads the fragment data from the start of the same
 * object. toJson writes __typename under its name and lets ItemAdapter add the details fields to
 * the same enclosing object.
 */
package app.adapters2

import app.graphql5.ItemAdapter
import app.graphql5.MediaFragmentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.StatRecordResponse

object ValueAdapter : Adapter<StatRecordResponse> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatRecordResponse {
        var str: String? = null
        loop0@ while (true) {
            // Only the single name in keys is matched, and any other result ends the first pass.
            when (reader.selectName(keys)) {
                0 -> {
                    str = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop0
            }
        }
        // A missing string field raises IllegalStateException. The fragment pass never runs
        // without it.
        return if (str == null) {
            throw IllegalStateException(StringTable.decodeString("").toString());
        } else {
            // Read the same object again for the fragment
            reader.rewind()
            // The fragment adapter reads the whole object, including the string field that the
            // first pass already consumed.
            val fragmentData: MediaFragmentData = ItemAdapter.fromJson(reader, customScalarAdapters)
            StatRecordResponse(str, fragmentData)
        }
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatRecordResponse) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name precedes this call, so the details fields sit beside __typename in one object.
        ItemAdapter.toJson(writer, customScalarAdapters, value.details)
    }
}
