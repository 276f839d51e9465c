/*
 * Converts a JSON object to and from FieldsFragmentData. fromJson walks the object's fields by
 * matching each name against RESPONSE_NAMES and keeps the last value seen for each slot. It builds
 * the result once no listed name remains. toJson hands off to writeValue, which emits the same
 * five names in the same order. The list and author fields go through TypedFlagAdapter and
 * WrapperAdapter4, wrapped with obj(), nullable() and list() so that nulls and arrays are handled
 * around those adapters.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CollectionRecordAdapter : Adapter<FieldsFragmentData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldsFragmentData {
        var arg0: String? = null
        var arg1: String? = null
        var arg2: String? = null
        var arg3: List<GradientConfig?>? = null
        var arg4: ArtworkHolder? = null
        // The index from selectName picks the slot. A repeated name overwrites the earlier value,
        // and any other result breaks out of the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> arg0 = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> arg1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> arg2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The wrapper chain reads a nullable array whose elements are nullable objects.
                // For example, [ {...}, null ] gives a two-item list with a null second entry.
                3 -> arg3 =
                    TypedFlagAdapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                4 -> arg4 = WrapperAdapter4.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name is the only required field: if its JSON name never appeared, arg0!! throws
        // NullPointerException.
        return FieldsFragmentData(
            name = arg0!!,
            subtitle = arg1,
            summary = arg2,
            items = arg3,
            author = arg4,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldsFragmentData) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so the writer must already
     * be inside an open object, as obj() arranges. The order follows RESPONSE_NAMES.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldsFragmentData) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name(StringsData.decode(""))
        TypedFlagAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.items)
        writer.name(StringsData.decode(""))
        WrapperAdapter4.obj().nullable()
            .toJson(writer, customScalarAdapters, value.author)
    }

    /**
     * Positions in this list are the indices the when branches in fromJson switch on, so
     * reordering it remaps every field.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf(StringsData.decode(""), StringsData.decode(""), StringsData.decode(""), StringsData.decode(""), StringsData.decode(""))
    const val SIZE = 8
}
