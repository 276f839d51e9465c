/*
 * Splits one JSON object into a TypenameAction holding the required __typename and an action
 * parsed by NodeAdapter. After the type name is read, the reader is rewound so NodeAdapter sees
 * every field from the start. toJson writes __typename first and then appends NodeAdapter's output
 * to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodeAdapter2 : Adapter<TypenameAction> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameAction {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no __typename field is found, this throws IllegalStateException, and no rewind or
        // NodeAdapter call takes place.
        checkNotNull(__typename) { StringDecoder2.decode("").toString() }

        // Read the same object again for the fragment fields
        reader.rewind()
        val anyAction = NodeAdapter.fromJson(reader, customScalarAdapters)

        return TypenameAction(__typename, anyAction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameAction) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // NodeAdapter writes into the object that is already open, after the __typename entry.
        NodeAdapter.toJson(writer, customScalarAdapters, value.anyAction)
    }

    val SIZE = 8
}
