/*
 * Describes the query for the menu's home page. It is sent with a pql id, an optional page id and
 * two OptionalQuintuple inputs, which serializeVariables writes in declaration order. The response
 * is read into HomePageData.
 */
package queries

import achievements.graphql.HomePageData
import achievements.graphql.decode
import app.adapters.ObjectInputAdapter
import app.adapters2.ObjectWithListAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The menu's home page (from [pageId] on) that app/graphql4/HomePageFetcher issues; its answer is read by
// ObjectWithListAdapter.
data class HomePageQuery(val pqlId: String, val pageId: String?, val primaryInput: OptionalQuintuple, val secondaryInput: OptionalQuintuple) : Query<HomePageData> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, pqlId)
        writer.name(decode(""))
        // A null pageId is written as JSON null rather than dropped, so this variable is present
        // in every request.
        NullableStringAdapter.toJson(writer, customScalarAdapters, pageId)
        writer.name(decode(""))
        // Both inputs use the same object adapter. primaryInput is written before secondaryInput,
        // and swapping these two calls would swap what the server receives under each name.
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, primaryInput)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, secondaryInput)
    }
    override fun adapter(): Adapter<HomePageData> = ObjectWithListAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
