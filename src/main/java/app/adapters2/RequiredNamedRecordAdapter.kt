/*
 * Converts between a JSON object and NullableObjectValueData. A required string key is read first,
 * then the reader is rewound so that ObjectListAdapter can parse node from the same object.
 * Writing emits the key and then the fields ObjectListAdapter adds.
 */
package app.adapters2

import achievements.graphql.NullableObjectValueData
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequiredNamedRecordAdapter : Adapter<NullableObjectValueData> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectValueData {
        var key: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing key throws IllegalStateException, and node is never read.
        checkNotNull(key) { NullableHolderAdapter.decodeString("") }
        // Without this rewind, ObjectListAdapter would begin after the key and could miss fields
        // the loop skipped.
        reader.rewind()
        return NullableObjectValueData(
            key = key,
            node = ObjectListAdapter.fromJson(reader, customScalarAdapters)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectValueData) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        // ObjectListAdapter appends its fields to the current object after the key.
        ObjectListAdapter.toJson(writer, customScalarAdapters, value.node)
    }

    const val ADAPTER_VERSION = 8
}
