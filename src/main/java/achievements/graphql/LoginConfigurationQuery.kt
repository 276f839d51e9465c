package achievements.graphql

import app.adapters2.LoginConfigurationDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import schema.ObjectTypeHolder
import selections.LoginConfigurationSelections

public class LoginConfigurationQuery : Query<LoginConfigurationData> {
    public override fun document(): String = error(OptionalEntryHolder.decode(""))

    public override fun id(): String = OptionalEntryHolder.decode("")

    public override fun name(): String = OptionalEntryHolder.decode("")

    public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    }

    public override fun adapter(): Adapter<LoginConfigurationData> = LoginConfigurationDataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = OptionalEntryHolder.decode(""),
        type = ObjectTypeHolder.objectType(),
    )
            .selections(LoginConfigurationSelections.selections)
            .build()

    public companion object
}
