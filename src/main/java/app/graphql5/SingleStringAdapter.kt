/*
 * Converts a page identifier between Apollo JSON and PageId, reading and writing its single
 * required id string.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter : Adapter<PageId> {
    private val selectionNames = listOf(StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageId {
        var id: String? = null
        // Only index 0 is stored, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val prefix = PageId.toStringPrefix
        // If no id field was read, id!! throws NullPointerException instead of building a PageId.
        return PageId(id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageId) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
