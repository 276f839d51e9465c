/*
 * Builds a NamedValue2 by reading one JSON object twice: first for its single name field, then,
 * after rewinding, as a whole through ObjectListAdapter to fill node. toJson writes the name and
 * then lets ObjectListAdapter add its fields to the same object.
 */
package app.adapters2

import achievements.graphql.NamedValue2
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter4 : Adapter<NamedValue2> {
    private val ELEMENT_NAMES: List<String> = listOf("")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NamedValue2 {
        var name0: String? = null
        while (true) {
            when (reader.selectName(ELEMENT_NAMES)) {
                0 -> name0 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkNotNull throws IllegalStateException if the name field was absent.
        return NamedValue2(
            name = checkNotNull(name0) { "" },
            node = run {
                // rewind moves the reader back to the start of the current object, so the name
                // must be taken before this point, and the reader must support rewinding.
                reader.rewind()
                ObjectListAdapter.fromJson(reader, customScalarAdapters)
            }
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedValue2
    ) {
        // No beginObject or endObject is written here, so these fields go into whatever object the
        // writer already has open.
        writer.name("")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        ObjectListAdapter.toJson(writer, customScalarAdapters, value.node)
    }
}
