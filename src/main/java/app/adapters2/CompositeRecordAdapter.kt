/*
 * Reads and writes an AuthSession object with three nested fields, each parsed by its own adapter
 * wrapped in obj(false), so the wrapper opens and closes the nested object without buffering it.
 * The first two fields are required and the third may be null or absent. toJson writes the three
 * names in the same order as FIELD_NAMES.
 */
package app.adapters2

import achievements.graphql.AccessToken
import achievements.graphql.AuthSession
import achievements.graphql.NgpAuthenticatedUser
import achievements.graphql.Nested
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object CompositeRecordAdapter : Adapter<AuthSession> {
    /**
     * Index 0 is the access token, 1 the profile and 2 the authenticated user; the when branches
     * in fromJson depend on this order.
     */
    private val FIELD_NAMES = listOf(NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""), NullableHolderAdapter.decodeString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthSession {
        var accessToken : AccessToken? = null
        var ngpProfile : Nested? = null
        var ngpAuthenticatedUser : NgpAuthenticatedUser? = null
        // Fields may arrive in any order; any selectName result other than 0, 1 or 2 ends the
        // loop.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> accessToken = StringWrapperAdapter.obj(false).fromJson(reader, customScalarAdapters) 
                1 -> ngpProfile = SingleStringAdapter2.obj(false).fromJson(reader, customScalarAdapters) 
                // nullable() turns a JSON null into a Kotlin null instead of passing it to the
                // inner adapter.
                2 -> ngpAuthenticatedUser = StringValueAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) 
                else -> break@loop
            }
        }
        // The !! assertions throw NullPointerException when accessToken or ngpProfile never
        // appeared in the JSON; ngpAuthenticatedUser simply stays null if absent.
        return AuthSession(
            accessToken = accessToken!!,
            ngpProfile = ngpProfile!!,
            ngpAuthenticatedUser = ngpAuthenticatedUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AuthSession) {
        writer.name(NullableHolderAdapter.decodeString(""))
        StringWrapperAdapter.obj(false).toJson(writer, customScalarAdapters, value.accessToken)
        writer.name(NullableHolderAdapter.decodeString(""))
        SingleStringAdapter2.obj(false).toJson(writer, customScalarAdapters, value.ngpProfile)
        writer.name(NullableHolderAdapter.decodeString(""))
        // Writes an explicit JSON null when ngpAuthenticatedUser is null.
        StringValueAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.ngpAuthenticatedUser)
    }
}
