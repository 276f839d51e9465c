/*
 * Maps an object holding one nullable string to NgpName and back. Reading takes the matched key's
 * value, or null if the key is missing. Writing emits that one entry into the object the caller
 * has opened.
 */
package app.adapters2

import achievements.graphql.NgpName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class OptionalTextAdapter2 private constructor() : Adapter<NgpName> {
    companion object {
        val instance = OptionalTextAdapter2()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NgpName {
        // A repeated key overwrites the earlier value, so the last one wins.
        var name: String? = null
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                name = NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                // Any index other than 0 returns immediately with the name read so far.
                return NgpName(name)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpName
    ) {
        writer.name(decodeString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpName) {
        write(writer, customScalarAdapters, value)
    }
}
