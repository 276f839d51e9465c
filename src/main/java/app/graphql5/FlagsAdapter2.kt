/*
 * Converts a page-info JSON object to and from FullPageInfo. fromJson scans the current object's
 * fields by name into three locals and then builds the result. toJson writes the same three fields
 * back in the same order. Neither method opens or closes the object, so the caller must already
 * have the reader or writer inside it.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagsAdapter2 : Adapter<FullPageInfo> {
    /**
     * Field names in the order the when branches expect: position 0 is the cursor, and positions 1
     * and 2 are the two page flags.
     */
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null

        while (true) {
            // selectName returns the list position of the next known field name; any other result,
            // such as reaching the end of the object, leaves the loop.
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both flags are required, so an object lacking either one throws NullPointerException
        // here, while a missing cursor just stays null.
        return FullPageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!,
            hasPreviousPage = hasPreviousPage!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullPageInfo) {
        writer.name(StringDecoder2.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name(StringDecoder2.decode(""))
        BooleanAdapter.toJson(
            writer, customScalarAdapters, value.hasNextPage)
        writer.name(StringDecoder2.decode(""))
        BooleanAdapter.toJson(
            writer, customScalarAdapters, value.hasPreviousPage)
    }

    val SIZE = 8
}
