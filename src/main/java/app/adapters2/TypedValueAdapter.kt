/*
 * Reads and writes TypedValue2, which pairs a type name with a value that AnyPairAdapter reads
 * from the same JSON object. fromJson reads the type name, rewinds, then lets AnyPairAdapter read
 * that object from its start; writeValue writes the type name and then AnyPairAdapter's output
 * into the same object.
 */
package app.adapters2

import achievements.graphql.TypedValue2
import app.graphql5.AnyPairAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedValueAdapter : Adapter<TypedValue2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedValue2 {
        var typename: String? = null
        // Only the first listed field is taken; the loop ends when selectName returns anything
        // other than 0.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without a type name this throws IllegalStateException before any rewind.
        check(typename != null) {
            r2_2.GQC("")
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        // Unlike ConditionalNodeAdapter there is no type test, so once a type name is found
        // AnyPairAdapter runs every time.
        val pair = AnyPairAdapter.fromJson(reader, customScalarAdapters)
        return TypedValue2(typename, pair)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypedValue2) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypedValue2,
    ) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // AnyPairAdapter's output follows the type name inside the same object, since no new
        // object is started here.
        AnyPairAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.pair)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC("")
    )

    const val VERSION = 8
}
