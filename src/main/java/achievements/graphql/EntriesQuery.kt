/*
 * Describes an Apollo query with one required string key and an optional limit and cursor, which
 * are written as JSON variables and also drive equals, hashCode and toString.
 * OptionalNestedAdapter parses the response, and the root field uses ObjectTypeHolder34.objectType
 * with EntriesQuerySelections. Each variable name and label comes from a decode call. Calling
 * document() throws, so the query text is not available.
 */
package achievements.graphql

import app.adapters2.OptionalNestedAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.selections.EntriesQuerySelections
import util.StringJoiner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class EntriesQuery(
    public val key: String,
    public val limit: Int?,
    public val cursor: String?,
): Query<Query.Data> {

    /**
     * Each variable is written as a name followed by its value, in the order key, limit, cursor.
     */
    override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
        writer.name(decode(""))
        StringAdapter.toJson(writer, adapters, key)
        writer.name(decode(""))
        // The nullable adapters are used for limit and cursor, so a null value is written as JSON
        // null.
        NullableIntAdapter.toJson(writer, adapters, limit)
        writer.name(decode(""))
        NullableStringAdapter.toJson(writer, adapters, cursor)
    }

    /**
     * The builder holds the first label, key, a second label, limit and a third label;
     * StringJoiner.join then appends cursor and closes with ')'. A null limit is appended as the
     * text "null".
     */
    override fun toString(): String = StringJoiner.join(
        StringBuilder(decode("")).append(key).append(decode("")).append(limit).append(decode("")),
        cursor,
        ')'
    )

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = decode(""),
        type = ObjectTypeHolder34.objectType,
    ).selections(EntriesQuerySelections.selections).build()

    // The concrete data type is only known to the adapter.
    @Suppress("UNCHECKED_CAST")
    override fun adapter(): Adapter<Query.Data> =
        OptionalNestedAdapter.obj() as Adapter<Query.Data>

    /**
     * error throws IllegalStateException, so this never returns a value.
     */
    override fun document(): String = error(decode(""))

    /**
     * Two queries are equal only when key, limit and cursor all match; two null limits count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntriesQuery) return false
        val that = other
        return  key == that.key &&
            limit == that.limit &&
            cursor == that.cursor
    }

    /**
     * Null limit or cursor adds 0; for example, with key hash h, limit 5 and cursor null, the
     * result is (h*31+5)*31+0 = 961h+155, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (limit?.hashCode() ?: 0)
        result = 31 * result + (cursor?.hashCode() ?: 0)
        return result
    }

    override fun id(): String = decode("")

    override fun name(): String = decode("")

    companion object
}
