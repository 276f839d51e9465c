package achievements.graphql

import app.adapters2.ObjectHolderAdapter2
import app.graphql.input.ObjectTypeHolder34
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The current profile's query that CurrentProfileFetcher issues (no variables); its answer is read by ObjectHolderAdapter2.
class ProfileQueryRequest : Query<ObjectHolderData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    override fun adapter(): Adapter<ObjectHolderData> = ObjectHolderAdapter2.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
