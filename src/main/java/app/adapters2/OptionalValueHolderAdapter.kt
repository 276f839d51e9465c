/*
 * Reads and writes an OptionalValueHolder whose only field is an optional image reference, with
 * the nested object handled by ImageAdapter.
 */
package app.adapters2

import achievements.graphql.ImageRef
import achievements.graphql.OptionalValueHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalValueHolderAdapter : Adapter<OptionalValueHolder> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalValueHolder {
        var image: ImageRef? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The object wrapper opens and closes the nested object around ImageAdapter, and
                // nullable() lets a JSON null pass through as a null image.
                0 -> image = ImageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field is not an error; the holder is built with a null image.
        return OptionalValueHolder(
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalValueHolder) {
        writer.name(r2_2.GQC(""))
        ImageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
    }
}
