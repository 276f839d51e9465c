/*
 * Converts a PlayerPublicIdentity that has a required string id and an optional nested identity
 * object, which NamedValueAdapter2 reads. fromJson collects both fields in any order and checks
 * for the id only once the loop ends. toJson writes the id first and then the nested object.
 */
package app.adapters2

import achievements.graphql.NamedValue
import achievements.graphql.PlayerPublicIdentity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NamedRefAdapter3 : Adapter<PlayerPublicIdentity> {
    /**
     * Index 0 maps to id and index 1 to the nested identity in the when below.
     */
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerPublicIdentity {
        var id : String? = null
        var publicIdentity : NamedValue? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) 
                // obj(false) reads the nested object directly without buffering, and nullable()
                // turns a JSON null into null.
                1 -> publicIdentity = NamedValueAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        // A missing id throws NullPointerException here, while a missing identity is accepted as
        // null.
        return PlayerPublicIdentity(id = id!!, publicIdentity = publicIdentity)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayerPublicIdentity) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(NullableHolderAdapter.decodeString(""))
        // A null publicIdentity is written as JSON null.
        NamedValueAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
    }
}
