/*
 * Builds an ItemFragment from one JSON object in two passes. The first loop reads the required
 * type name and an optional nested object through ItemListAdapter2. The reader is then rewound so
 * FullRecordAdapter can parse the whole object as the fragment part. toJson writes the type name
 * and the nested object, then lets FullRecordAdapter add its own fields to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageAdapter : Adapter<ItemFragment> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemFragment {
        var typeName: String? = null
        var handle: EdgeConnection? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // Whether the nested object is JSON null or missing entirely, handle stays null.
                1 -> handle = ItemListAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type name throws IllegalStateException here; after the check, typeName is
        // treated as non-null for the constructor.
        checkNotNull(typeName) { StringDecoder2.decode("").toString() }

        // Read the same object again for the fragment fields
        reader.rewind()
        val owner = FullRecordAdapter.fromJson(reader, customScalarAdapters)

        return ItemFragment(typeName, handle, owner)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemFragment) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        writer.name(StringDecoder2.decode(""))
        ItemListAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.variant)
        // FullRecordAdapter writes after the two named fields, inside the same open object.
        FullRecordAdapter.toJson(writer, customScalarAdapters, value.packageFragment)
    }

    val SIZE = 8
}
