/*
 * Reads and writes a ConditionalObject with a required name string and an optional ref object, and
 * hands the ref to TitledAlertAdapter. On input the two fields may come in either order. On output
 * the name is always written first and then the ref, even when the ref is null.
 */
package app.adapters2

import achievements.graphql.ConditionalObject
import achievements.graphql.RefValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter2 : Adapter<ConditionalObject> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""), r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalObject {
        var name: String? = null
        var ref: RefValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ref = TitledAlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws a NullPointerException when the name field was absent or null, while a
        // missing ref simply stays null.
        return ConditionalObject(
            name = name!!,
            ref = ref
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalObject) {
        writer.name(r2_2.GQC(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(r2_2.GQC(""))
        TitledAlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ref)
    }
}
