/*
 * Reads and writes OptionalRefData, a wrapper whose single field holds a nullable
 * ConditionalItemData parsed by ConditionalPairAdapter. The inner object is buffered so that
 * adapter's rewinds work. The wrapper itself reads and writes only that one key.
 */
package app.adapters2

import achievements.graphql.ConditionalItemData
import achievements.graphql.OptionalRefData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class NullableObjectFieldAdapter2 private constructor() : Adapter<OptionalRefData> {
    companion object {
        val instance = NullableObjectFieldAdapter2()

        private val fieldNames = listOf(
            decodeString("")
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OptionalRefData {
        // Remains null both when the key is absent and when its JSON value is null.
        var item: ConditionalItemData? = null
        do {
            val index = reader.selectName(fieldNames)
            if (index == 0) {
                // obj(true) buffers the inner object so ConditionalPairAdapter can rewind over it,
                // and nullable() returns null for a JSON null.
                item = ConditionalPairAdapter.instance.obj(
                    true
                ).nullable().fromJson(reader, customScalarAdapters);
            } else {
                // Any index other than 0 ends reading and builds the result from what was seen.
                return OptionalRefData(item)
            }
        } while (true)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalRefData
    ) {
        writer.name(decodeString(""))
        ConditionalPairAdapter.instance.obj(
            true
        ).nullable().toJson(writer, customScalarAdapters, value.result)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalRefData
    ) {
        write(writer, customScalarAdapters, value)
    }
}
