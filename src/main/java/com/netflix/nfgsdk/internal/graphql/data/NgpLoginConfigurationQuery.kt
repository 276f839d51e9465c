/*
 * Apollo query for the login configuration, with no variables. LoginConfigurationDataAdapter reads
 * its answer into a login configuration item and a list of phone country codes. The root field's
 * selections come from LoginConfigurationSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import achievements.graphql.LoginConfigurationItem
import achievements.graphql.OptionalEntryHolder
import achievements.graphql.PhoneCountryCode

import app.adapters2.LoginConfigurationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.ObjectTypeHolder34
import selections.LoginConfigurationSelections

public class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
    /**
     * Always throws: error() raises IllegalStateException with the decoded message, so no query
     * text is available from here.
     */
    public override fun document(): String = error(OptionalEntryHolder.decode(""))

    public override fun id(): String = OptionalEntryHolder.decode("")

    public override fun name(): String = OptionalEntryHolder.decode("")

    /**
     * Writes nothing, as the query takes no variables.
     */
    public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    }

    public override fun adapter(): Adapter<Data> = LoginConfigurationDataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = OptionalEntryHolder.decode(""),
        type = ObjectTypeHolder34.objectType,
    )
            .selections(LoginConfigurationSelections.selections)
            .build()

    /**
     * Both fields and each list entry may be null, so readers must check them.
     */
    public data class Data(val ngpLoginConfiguration: LoginConfigurationItem?, val countries: List<PhoneCountryCode?>?) : Query.Data

    public companion object
}
