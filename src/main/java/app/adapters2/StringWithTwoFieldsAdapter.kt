/*
 * Decodes NestedObjectData, a typename plus two optional fragments: onSuccess from
 * ContainerAdapter and onError from EnumRefAdapter. fromJson finds the typename string, then
 * rewinds before each fragment and reads it only when its possibleTypes condition holds for that
 * typename. toJson writes the typename and then each non-null fragment's fields into the object
 * the caller has opened.
 */
package app.adapters2

import achievements.graphql.ContainerWrapper
import achievements.graphql.FieldData4
import achievements.graphql.NestedObjectData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithTwoFieldsAdapter : Adapter<NestedObjectData> {
    const val BUFFER_SIZE = 8

    private val FIELD_NAMES: List<String> = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NestedObjectData {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The typename is required; without it, decoding stops with IllegalStateException.
        if (typename == null) {
            throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
        }
        // The object is read again for each fragment whose type condition matches the typename.
        reader.rewind()
        var container: ContainerWrapper? = null
        // For example, a typename that matches neither condition yields onSuccess and onError both
        // null, and only __typename is kept.
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            container = ContainerAdapter.fromJson(reader, customScalarAdapters)
        }
        // ContainerAdapter may have advanced the reader, so onError is read again from the
        // object's first field.
        reader.rewind()
        var fieldData: FieldData4? = null
        if (possibleTypes(NullableHolderAdapter.decodeString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            fieldData = EnumRefAdapter.fromJson(reader, customScalarAdapters)
        }
        return NestedObjectData(
            __typename = typename,
            onSuccess = container,
            onError = fieldData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NestedObjectData) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onSuccess != null) {
            ContainerAdapter.toJson(writer, customScalarAdapters, value.onSuccess)
        }
        // Writing skips null fragments, so a value with both fragments null serializes to the
        // typename field alone.
        if (value.onError != null) {
            EnumRefAdapter.write(writer, customScalarAdapters, value.onError)
        }
    }
}
