/*
 * Reads and writes a Container holding one optional nested field, delegating the nested object to
 * ConditionalFieldAdapter2. The nested adapter is wrapped with obj(true), which buffers the whole
 * nested object before parsing it, and with nullable(), which maps a JSON null to a null field.
 */
package app.adapters2

import achievements.graphql.Container
import achievements.graphql.ConditionalField2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ContainerAdapter2 : Adapter<Container> {
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Container {
        var field : ConditionalField2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // If the name never appears, field stays null, the same result as an explicit JSON
                // null.
                0 -> field = ConditionalFieldAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        return Container(
            field = field
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Container) {
        writer.name(NullableHolderAdapter.decodeString(""))
        // A null field is still written under its name, as JSON null.
        ConditionalFieldAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.field)
    }
}
