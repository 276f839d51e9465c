/*
 * Converts ConditionalFragmentA to and from the fields of a JSON object that holds one nested
 * object, which NamedRefAdapter reads and writes. toJson writes only the field name and its value,
 * so the caller opens and closes the surrounding object.
 */
package app.adapters2

import achievements.graphql.ConditionalFragmentA
import achievements.graphql.NullableObjectData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectFieldAdapter : Adapter<ConditionalFragmentA> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragmentA {
        var data: NullableObjectData? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) asks for a buffered nested-object read, and .nullable() turns a JSON
                // null into null; if the field never appears, result also stays null.
                0 -> data = NamedRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ConditionalFragmentA(
            result = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragmentA) {
        writer.name(NullableHolderAdapter.decodeString(""))
        NamedRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
    }
}
