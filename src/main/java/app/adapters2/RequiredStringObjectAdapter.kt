/*
 * Converts between a JSON object and ContainerItem. A required string id is read, then the reader
 * is rewound and NamedListAdapter parses accountFields from the same object. Writing emits the id
 * and then lets NamedListAdapter add its fields.
 */
package app.adapters2

import achievements.graphql.ContainerItem
import app.graphql5.NamedListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RequiredStringObjectAdapter : Adapter<ContainerItem> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerItem {
        var id: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws IllegalStateException when the id field is absent.
        checkNotNull(id) { NullableHolderAdapter.decodeString("") }
        // Restarts the object so NamedListAdapter sees every field, including the id already
        // consumed by the loop.
        reader.rewind()
        return ContainerItem(
            id = id,
            accountFields = NamedListAdapter.fromJson(reader, customScalarAdapters)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerItem) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // accountFields is not null-checked here, so NamedListAdapter is called for every value.
        NamedListAdapter.toJson(writer, customScalarAdapters, value.accountFields)
    }

    const val ADAPTER_VERSION = 8
}
