/*
 * Converts NodeBody to and from a JSON object whose single field holds an optional nested object
 * handled by ConditionalFieldAdapter. Reading and writing both build the same obj(true).nullable()
 * chain, so both directions wrap the nested adapter the same way.
 */
package app.adapters2

import achievements.graphql.ConditionalHolder
import achievements.graphql.NodeBody
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalNestedAdapter : Adapter<NodeBody> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NodeBody {
        var conditionalStringHolder: ConditionalHolder? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
                // obj(true) wraps ConditionalFieldAdapter in object begin and end handling with
                // buffering on, and nullable() turns a JSON null into a null holder. If the field
                // is missing, the holder also stays null.
                0 -> conditionalStringHolder = ConditionalFieldAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> return NodeBody(conditionalStringHolder)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NodeBody) {
        writer.name(StringTable.decodeString(""))
        // This mirrors the read chain, so a null holder is written as a JSON null under the field
        // name.
        ConditionalFieldAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.conditionalHolder)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NodeBody) = this.write(writer,
        adapters, value)
}
