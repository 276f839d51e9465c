/*
 * Converts a WrapperFragmentData between JSON and its model through one nullable object field read
 * by NullableNamePairAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter : Adapter<WrapperFragmentData> {

    private val FIELD_NAMES = listOf(StringDecoder2.decode(""));

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperFragmentData {
        var game: KeyedUrl? = null;
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() reads the value as a nested object, and nullable() lets a JSON null
                // through as a null game.
                0 -> game = NullableNamePairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The value read into game is stored as inner, and a missing field also leaves it null.
        return WrapperFragmentData(
            inner = game,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperFragmentData) {
        writer.name(StringDecoder2.decode(""))
        NullableNamePairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.inner)
    }
}
