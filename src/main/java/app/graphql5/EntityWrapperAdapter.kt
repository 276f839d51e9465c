/*
 * Converts a SingleFieldData between JSON and its model through one nullable object field, whose
 * contents ArtworkWrapperAdapter handles.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EntityWrapperAdapter : Adapter<SingleFieldData> {

    private val FIELD_NAMES = listOf(StringDecoder2.decode(""));

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleFieldData {
        var data: EntityConnectionNode? = null;
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object so the inner adapter can rewind it, and a
                // JSON null leaves data null.
                0 -> data = ArtworkWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, value is null rather than an error.
        return SingleFieldData(
            value = data,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleFieldData) {
        writer.name(StringDecoder2.decode(""))
        ArtworkWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
    }
}
