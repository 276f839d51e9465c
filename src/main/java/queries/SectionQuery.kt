package queries

import achievements.graphql.SectionEdgeData
import achievements.graphql.decode
import app.adapters2.ObjectHolderAdapter
import app.adapters2.QueryDataAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The discovery section that app/graphql4/SectionItemsFetcher issues. Its variables are written by QueryDataAdapter (the
// adapter names this operation QueryData: name, code, item, owner); its answer is read by ObjectHolderAdapter.
data class SectionQuery(val pageId: String?, val pqlId: String, val coverageMin: OptionalQuintuple, val coverageMax: OptionalQuintuple) : Query<SectionEdgeData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        QueryDataAdapter.write(writer, customScalarAdapters, this)
    }
    override fun adapter(): Adapter<SectionEdgeData> = ObjectHolderAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
