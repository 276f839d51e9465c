/*
 * Converts TypenameData, which carries one required type-name string, to and from JSON for Apollo.
 * writeStringValue writes the field with the non-null StringAdapter, and fromJson reads it back
 * with the same adapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<TypenameData> {
    private val RESPONSE_NAMES: List<String> = listOf(
            StringDecoder2.decode("")
    )

    fun writeStringValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypenameData
    ) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TypenameData {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // A result other than 0 ends the object. If the type name never appeared, !!
                    // throws NullPointerException, so this field is required in the JSON.
                    return TypenameData(typename!!)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TypenameData
    ) {
        writeStringValue(writer, customScalarAdapters, value)
    }

    const val DEFAULT_SIZE = 8
}
