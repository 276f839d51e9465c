/*
 * Converts a typed section edge between Apollo JSON and TypedSectionEdge by reading the typename
 * itself and handing the rest of the same object to ItemJsonAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndNestedAdapter : Adapter<TypedSectionEdge> {
    private val selectionNames = listOf(StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedSectionEdge {
        var typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // check throws IllegalStateException, with the message taken from StringsData, when the
        // object carried no typename, before the nested read starts.
        check(typename!=null) {
            StringsData.decode("")
        }
        // Read the same object again from its start for the nested fields
        reader.rewind()
        val pinotSectionEdge = ItemJsonAdapter.fromJson(reader, customScalarAdapters)

        return TypedSectionEdge(typename, pinotSectionEdge)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedSectionEdge) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // ItemJsonAdapter writes its fields into the same JSON object right after typename,
        // because no object of its own is opened here.
        ItemJsonAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
    }
}
