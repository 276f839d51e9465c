/*
 * Reads and writes ResponseData, whose only field is a list of ResponseEntry objects. fromJson
 * matches names against a one-entry keys list and passes the matching value to
 * StringAndSelectorAdapter, wrapped by obj(true) and list(). toJson writes a single name and sends
 * value.achievements through the same wrapped adapter.
 */
package app.adapters2

import achievements.graphql.ResponseData
import achievements.graphql.ResponseEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ItemListAdapter : Adapter<ResponseData> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData {
        var list: List<ResponseEntry>? = null
        loop0@ while (true) {
            // Index 0 is the only accepted key, and any other result ends the loop.
            when (reader.selectName(keys)) {
                0 -> {
                    list = StringAndSelectorAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                }
                else -> break@loop0
            }
        }
        // The list is required: if the key never appears, list stays null and !! throws
        // NullPointerException.
        return ResponseData(list!!)
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData) {
        writer.name(StringTable.decodeString(""))
        StringAndSelectorAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.achievements)
    }
}
