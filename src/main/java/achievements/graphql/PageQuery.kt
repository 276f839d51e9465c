/*
 * Describes a single-variable Apollo query keyed by a page id. It supplies the operation's id and
 * name, writes pageId as its only variable, parses the response through OptionalNodeAdapter, and
 * exposes a compiled root field built from a fixed object type and selection set.
 */
package achievements.graphql

import app.adapters2.OptionalNodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.input.ObjectTypeHolder34
import selections.SelectionSets

public data class PageQuery(
    public val pageId: String,
) : Query<OptionalNode> {
    /**
     * Calling this always throws IllegalStateException through error(), since no document text is
     * held here.
     */
    public override fun document(): String = error(OptionalEntryHolder.decode(""))

    public override fun id(): String = OptionalEntryHolder.decode("")

    public override fun name(): String = OptionalEntryHolder.decode("")

    /**
     * Writes one named field whose value is pageId as a JSON string, and the name must be written
     * before the value.
     */
    public override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        writer.name(OptionalEntryHolder.decode(""))
        StringAdapter.toJson(writer, adapters, pageId)
    }

    public override fun adapter(): Adapter<OptionalNode> = OptionalNodeAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = OptionalEntryHolder.decode(""),
        type = ObjectTypeHolder34.objectType,
    )
            .selections(SelectionSets.selections)
            .build()

    public override fun toString(): String =
        StringBuilder(OptionalEntryHolder.decode("")).append(pageId).append(')').toString()

    public companion object
}
