/*
 * Reads and writes a JSON object with one field, a nullable nested object parsed by
 * NullableTypenameAdapter and wrapped as HandleWrapper.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalObjectAdapter : Adapter<HandleWrapper> {
    val SIZE: Int = 8
    private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HandleWrapper {
            var `value`: HandleHolder? = null
            while (reader.selectName(FIELD_NAMES) == 0) {
                // obj makes the nested adapter read a whole JSON object, and nullable turns a JSON
                // null into a null handle; an absent field also leaves it null.
                `value` = NullableTypenameAdapter.obj()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
            }
            return HandleWrapper(
                handle = `value`,
            )
        }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: HandleWrapper,
    ) {
        // The field is always written, as a JSON null when handle is null.
        writer.name(StringsData.decode(""))
        NullableTypenameAdapter.obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.handle)
    }
}
