/*
 * Reads and writes an EntityId as a JSON object with one required string field, whose name sits at
 * position 0 of SELECTION_OPTIONS.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdValueAdapter : Adapter<EntityId> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityId {
        var idValue: String? = null

        // The loop ends on any result other than 0, so unknown fields never fill idValue.
        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appears, idValue stays null and the !! throws NullPointerException
        // instead of building an EntityId.
        return EntityId(idValue!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityId) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.idValue)
    }

    val SIZE = 8
}
