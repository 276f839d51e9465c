/*
 * Reads and writes HomePageData, an object with two optional fields: a nested object handled by
 * ConditionalFieldAdapter3 and an array of objects handled by NamedOptionalAdapter. fromJson
 * dispatches on the index selectName returns, and writeValue emits the two fields in FIELD_NAMES
 * order.
 */
package app.adapters2

import achievements.graphql.ConditionalField
import achievements.graphql.GlobalAsset
import achievements.graphql.HomePageData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWithListAdapter : Adapter<HomePageData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HomePageData {
        var conditionalField: ConditionalField? = null
        var namedOptionals: List<GlobalAsset>? = null

        while (true) {
            // Index 0 or 1 picks the field by its position in FIELD_NAMES; any other result ends
            // the loop, and a field never seen stays null.
            when (reader.selectName(FIELD_NAMES)) {
                // obj(buffered = true) buffers the nested object so the wrapped adapter can rewind
                // within it; a JSON null gives null.
                0 -> conditionalField = ConditionalFieldAdapter3.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
                // Here the array itself may be null but its elements may not, since nullable()
                // wraps list() rather than obj().
                1 -> namedOptionals = NamedOptionalAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HomePageData(conditionalField, namedOptionals)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomePageData,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HomePageData,
    ) {
        // Both fields are written every time, as JSON null when the value is null.
        writer.name(r2_2.GQC(""))
        ConditionalFieldAdapter3.obj(buffered = true).nullable()
            .toJson(writer, customScalarAdapters, value.pinotGamesSdkHomePage)
        writer.name(r2_2.GQC(""))
        NamedOptionalAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.globalAssets)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val VERSION = 8
}
