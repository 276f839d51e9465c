package app.adapters2

import achievements.graphql.ConditionalField
import achievements.graphql.NamedOptional
import achievements.graphql.ObjectWithList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWithListAdapter : Adapter<ObjectWithList> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ObjectWithList {
        var conditionalField: ConditionalField? = null
        var namedOptionals: List<NamedOptional?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> conditionalField = ConditionalFieldAdapter3.obj(buffered = true).nullable().fromJson(reader, customScalarAdapters)
                1 -> namedOptionals = NamedOptionalAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ObjectWithList(conditionalField, namedOptionals)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectWithList,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectWithList,
    ) {
        writer.name(r2_2.GQC(""))
        ConditionalFieldAdapter3.obj(buffered = true).nullable()
            .toJson(writer, customScalarAdapters, value.conditionalField)
        writer.name(r2_2.GQC(""))
        NamedOptionalAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.namedOptionals)
    }

    private val FIELD_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val VERSION = 8
}
