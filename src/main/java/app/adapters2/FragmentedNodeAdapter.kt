/*
 * Reads and writes a FragmentedNode: a required type name plus a record that may be present or
 * null depending on that name. fromJson scans the object once for the type name, rewinds, and then
 * lets EdgeAdapter read the same object from its start. toJson writes the name and then
 * EdgeAdapter's fields into one object that the caller has opened.
 */
package app.adapters2

import achievements.graphql.FragmentedNode
import app.graphql5.EdgeAdapter
import app.graphql5.TaggedRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object FragmentedNodeAdapter : Adapter<FragmentedNode> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentedNode {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a type name no fragment can be chosen, so reading fails here with an
        // IllegalStateException.
        check(typename != null) { r2_2.GQC("") }
        reader.rewind()

        // The fragment is read only when the typename is one of its possible types
        val record: TaggedRecord?
        record =
            if (possibleTypes(r2_2.GQC("")).evaluate(customScalarAdapters.variables(), typename))
                // EdgeAdapter reads from the rewound reader, so it sees the whole object again and
                // not only what follows the type name.
                EdgeAdapter.fromJson(reader, customScalarAdapters)
            else
                null

        return FragmentedNode(
            typename = typename,
            record = record
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentedNode) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val __record = value.record
        if (__record != null) {
            EdgeAdapter.toJson(writer, customScalarAdapters, __record)
        }
    }
}
