/*
 * Reads and writes an EntityConnectionNode made of a typename plus one fragment that is always
 * applied. fromJson captures the typename, rewinds, and lets TaggedListAdapter read the whole
 * object again. toJson writes the typename, then hands the rest of the object to
 * TaggedListAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ArtworkWrapperAdapter : Adapter<EntityConnectionNode> {

    private val SELECT_NAMES = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityConnectionNode {

        var typename: String? = null
        var pinotEntityConnection: ListData2?

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename throws IllegalStateException before the fragment is read.
        check(typename != null) { StringDecoder2.decode("") }
        // The fragment reads the same object again from its start
        reader.rewind()
        pinotEntityConnection = TaggedListAdapter.fromJson(reader, customScalarAdapters)

        return EntityConnectionNode(
            typename = typename,
            pinotEntityConnection = pinotEntityConnection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityConnectionNode) {

        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment is written without a condition, matching fromJson, which always reads it.
        TaggedListAdapter.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
    }
}
