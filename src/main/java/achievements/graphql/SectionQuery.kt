/*
 * Query for a collection: slug, cursor, the count first and two OptionalQuintuple inputs go out as
 * five variables, and the answer decodes into NullableRefHolder. Its root field is typed
 * ObjectTypeHolder34.objectType.
 */
package achievements.graphql

import app.adapters.ObjectInputAdapter
import app.adapters2.SingleNullableAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// A discovery collection (from [cursor] on) that SectionFetcher issues; its answer is read by SingleNullableAdapter.
data class SectionQuery(val collectionSlug: String, val cursor: String?, val first: Int, val primaryInput: OptionalQuintuple, val secondaryInput: OptionalQuintuple) : Query<NullableRefHolder> {
    override fun id(): String = decode("")
    override fun name(): String = decode("")
    override fun document(): String = error(decode(""))
    /**
     * The five pairs are written in declaration order; only cursor may be null, and
     * NullableStringAdapter then writes its name followed by JSON null rather than omitting it.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, collectionSlug)
        writer.name(decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, cursor)
        writer.name(decode(""))
        // first goes out as a plain JSON number, e.g. 25 is written as 25; no bounds are checked
        // here.
        IntAdapter.toJson(writer, customScalarAdapters, first)
        writer.name(decode(""))
        // Each OptionalQuintuple is written as its own nested JSON object, the braces added by
        // obj().
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, primaryInput)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, secondaryInput)
    }
    override fun adapter(): Adapter<NullableRefHolder> = SingleNullableAdapter.obj()
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()
}
