/*
 * Builds an ItemPayload by reading one JSON object twice. The first pass collects only the string
 * field. After a rewind, PairAdapter5 reads the fragment fields from the start of the same object.
 * toJson mirrors this: it writes the string under its name, and PairAdapter5 then adds the
 * fragment fields to the same enclosing object.
 */
package app.adapters2

import achievements.graphql.ItemPayload
import app.graphql5.FragmentData2
import app.graphql5.PairAdapter5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter : Adapter<ItemPayload> {
    val bufferSize: Int
    private val keys: List<String>

    init {
        keys = listOf(StringTable.decodeString(""))
        bufferSize = 8
    }

    @Override
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemPayload {
        var str: String? = null
        loop0@ while (true) {
            // Only the single name in keys is matched, and any other result ends the first pass.
            when (reader.selectName(keys)) {
                0 -> {
                    str = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop0
            }
        }
        // A missing string field raises IllegalStateException before any rewind. The second pass
        // only runs when the string was found.
        return if (str == null) {
            throw IllegalStateException(StringTable.decodeString("").toString());
        } else {
            // Read the same object again for the fragment
            reader.rewind()
            // Both parts of the payload come from the same JSON object, so the fragment sees every
            // field, including the string already read.
            val fragmentData: FragmentData2 = PairAdapter5.fromJson(reader, customScalarAdapters)
            ItemPayload(str, fragmentData)
        }
    }

    @Override
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemPayload) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // No name is written before this call, so the fragment's fields end up in the same object
        // as the string.
        PairAdapter5.toJson(writer, customScalarAdapters, value.fields)
    }
}
