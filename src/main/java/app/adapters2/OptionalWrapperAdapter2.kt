/*
 * Reads and writes an OptionalWrapper whose single optional field is a nested object handled by
 * StringWithOptionalDataAdapter.
 */
package app.adapters2

import achievements.graphql.OptionalWrapper
import achievements.graphql.StringWithOptionalData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalWrapperAdapter2 : Adapter<OptionalWrapper> {
    private val fieldNames = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalWrapper {
        var data: StringWithOptionalData? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // obj(true) parses a buffered nested object, and nullable() maps a JSON null to a
                // Kotlin null.
                0 -> data = StringWithOptionalDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent field leaves outcome null, so this reader never throws for a missing value.
        return OptionalWrapper(
            outcome = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalWrapper) {
        writer.name(NullableHolderAdapter.decodeString(""))
        // The name is written even for a null outcome, which nullable() writes as JSON null.
        StringWithOptionalDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.outcome)
    }

    const val ADAPTER_VERSION = 8
}
