/*
 * Converts an ArtworkHolder, which holds one optional artwork link, to and from a JSON object with
 * a single key, and passes the link itself to OptionalTextAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter4: Adapter<ArtworkHolder> {
    
    val defaultSize: Int = 8
    
    private val fieldNames = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder {
        var artwork: LinkUrl? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // An absent key or a JSON null leaves artwork null, so a missing link is not an
                // error here.
                0 -> artwork = OptionalTextAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ArtworkHolder(
            artwork = artwork)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ArtworkHolder
    ) {
        writer.name(StringsData.decode(""))
        // A null artwork is written as JSON null under the field name, so the key is still
        // written.
        OptionalTextAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    
}
