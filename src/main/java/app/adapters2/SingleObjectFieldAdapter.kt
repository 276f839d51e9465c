/*
 * Converts ConditionalFragmentB to and from a JSON object whose single required field is a nested
 * object handled by NamedItemAdapter2. toJson writes only that field and leaves the enclosing
 * object to the caller.
 */
package app.adapters2

import achievements.graphql.ConditionalFragmentB
import achievements.graphql.NamedItemRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SingleObjectFieldAdapter : Adapter<ConditionalFragmentB> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragmentB {
        var item: NamedItemRef? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> item = NamedItemAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! makes the field mandatory: if the loop ended without selectName ever returning 0,
        // this throws NullPointerException instead of building a result.
        return ConditionalFragmentB(
            result = item!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragmentB) {
        writer.name(NullableHolderAdapter.decodeString(""))
        NamedItemAdapter2.obj().toJson(writer, customScalarAdapters, value.result)
    }
}
