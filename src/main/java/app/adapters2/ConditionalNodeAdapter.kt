/*
 * Converts a ConditionalNode to and from JSON in two passes over one object. fromJson first reads
 * only the type name, then rewinds and, if that type name passes the possibleTypes test, reads the
 * same object again through TypedRefAdapter. writeValue writes the type name and then, when
 * present, the TypedRefAdapter fields into that same object, with no nested object; toJson only
 * forwards to writeValue.
 */
package app.adapters2

import achievements.graphql.ConditionalNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalNodeAdapter : Adapter<ConditionalNode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ConditionalNode {
        var typename: String? = null
        // Only the first listed field is taken; the loop stops once selectName returns anything
        // other than 0.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing type name throws IllegalStateException here instead of building a node.
        check(typename != null) {
            r2_2.GQC("")
        }
        // Read the same object again for the type-conditional fields.
        reader.rewind()
        // The test is true only when typename matches one of the types given to possibleTypes;
        // otherwise typedRef is null and TypedRefAdapter is never called.
        val typedRef = if (possibleTypes(r2_2.GQC("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            TypedRefAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return ConditionalNode(typename, typedRef)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalNode) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalNode,
    ) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // A null typedRef writes nothing beyond the type name.
        if (value.typedRef != null) {
            TypedRefAdapter.writeValue(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typedRef)
        }
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
