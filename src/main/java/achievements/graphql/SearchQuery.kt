/*
 * Describes a query with a required search text and an optional limit and cursor. As a data class
 * without its own equals or hashCode, two queries holding the same three values are equal.
 * Variables go to JSON through Apollo's scalar adapters, and responses are read through the
 * OptionalRefHolderAdapter object adapter.
 */
package achievements.graphql

import app.adapters2.OptionalRefHolderAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.selections.SearchQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import util.StringJoiner

data class SearchQuery(
  @JvmField val text: String,
  @JvmField val limit: Int?,
  @JvmField val cursor: String?
) : Query<Query.Data> {
  override fun name(): String = StringDecoder.decode("")

  /**
   * Kotlin's error() throws IllegalStateException, so asking this query for its document text
   * always fails.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun id(): String = StringDecoder.decode("")

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Query.Data> = OptionalRefHolderAdapter.obj() as Adapter<Query.Data>

  override fun rootField(): CompiledField = CompiledField.Builder(StringDecoder.decode(""), ObjectTypeHolder34.objectType)
      .selections(SearchQuerySelections.selections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name(StringDecoder.decode(""))
    // Entries are written in the order text, limit, cursor. limit and cursor use the nullable
    // adapters, which write a JSON null when the value is null.
    StringAdapter.toJson(writer, customScalarAdapters, text)
    writer.name(StringDecoder.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, limit)
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, cursor)
  }

  /**
   * cursor is handed separately to StringJoiner.join, while text and limit are appended directly
   * to the builder.
   */
  override fun toString() = StringJoiner.join(
      StringBuilder(StringDecoder.decode("")).append(text)
          .append(StringDecoder.decode("")).append(limit).append(StringDecoder.decode("")), cursor, ')')

  companion object
}
