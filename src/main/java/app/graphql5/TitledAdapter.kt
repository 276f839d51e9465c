/*
 * Converts a NodeRef to and from a JSON object with a required type name and an optional nested
 * object read by NoteAdapter. Unlike the two-pass adapters, it reads the object once and never
 * rewinds the reader.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TitledAdapter : Adapter<NodeRef> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeRef {
        var typeName: String? = null
        var handle: RouteHandle? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes NoteAdapter read inside the nested object's braces, and nullable()
                // lets a JSON null through as null.
                1 -> handle = NoteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only the type name is required: if it never appears, !! throws NullPointerException,
        // while a missing nested object just leaves pair null.
        return NodeRef(
            typeName = typeName!!,
            pair = handle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeRef) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        writer.name(StringDecoder2.decode(""))
        NoteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pair)
    }

    val SIZE = 8
}
