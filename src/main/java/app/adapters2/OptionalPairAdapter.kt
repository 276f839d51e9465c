/*
 * Reads and writes an ImageMeta made of two nested objects: an optional one handled by NameAdapter
 * and a required one handled by ItemWithOptionalsAdapter. The required object is wrapped in
 * obj(true), so it is buffered before its adapter reads it. The optional one uses obj(false) with
 * nullable(). toJson writes the fields in the same order as FIELD_NAMES.
 */
package app.adapters2

import achievements.graphql.ImageMeta
import achievements.graphql.ItemWithOptionals
import achievements.graphql.NameValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object OptionalPairAdapter : Adapter<ImageMeta> {
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageMeta {
        var nameValue : NameValue? = null
        var itemWithOptionals : ItemWithOptionals? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A JSON null or an absent name leaves nameValue null.
                0 -> nameValue = NameAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) 
                // This adapter has no nullable() wrapper, so a JSON null at this position is not
                // mapped to null.
                1 -> itemWithOptionals = ItemWithOptionalsAdapter.obj(true).fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        // If the second name never appears, the !! throws NullPointerException.
        return ImageMeta(
            nameValue = nameValue,
            itemWithOptionals = itemWithOptionals!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ImageMeta) {
        writer.name(NullableHolderAdapter.decodeString(""))
        NameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.nameValue)
        writer.name(NullableHolderAdapter.decodeString(""))
        ItemWithOptionalsAdapter.obj(true).toJson(writer, customScalarAdapters, value.itemWithOptionals)
    }
}
