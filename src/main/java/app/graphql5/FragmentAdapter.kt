/*
 * Reads an object whose fragment fields depend on its type name. It first scans for the type name,
 * then rewinds and lets ItemDataAdapter parse the same object, but only when that name is one of
 * five listed types. toJson writes the type name and, when present, the fragment fields into the
 * same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object FragmentAdapter : Adapter<SectionNode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionNode {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing type name makes check throw IllegalStateException before any fragment is
        // tried.
        check(typename != null) {
            StringsData.decode("")
        }

        // The fragment reads the same object again from its start.
        reader.rewind()
        // evaluate is true when typename matches one of the listed types; otherwise the fragment
        // data stays null rather than failing.
        val pinotSectionData = if(possibleTypes(StringsData.decode(""),
                        StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
                        StringsData.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
            ItemDataAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        return SectionNode(typename, pinotSectionData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionNode) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment's fields are written flat beside the type name, not nested under a key of
        // their own.
        if (value.pinotSectionData != null) {
            ItemDataAdapter.toJson(writer, customScalarAdapters, value.pinotSectionData)
        }
    }

    private val RESPONSE_NAMES = listOf(
            ""
    ).map { text ->
        StringsData.decode(text)
    }
}
