/*
 * Describes a query operation with no instance state. Its name, id and root field come from
 * decoded constants and shared selection objects. Responses are parsed through the
 * SingleFieldDataAdapter object adapter.
 */
package achievements.graphql

import app.adapters2.SingleFieldDataAdapter
import app.graphql.input.EmptyArgs
import app.graphql.input.ObjectTypeHolder34
import app.graphql.selections.NoArgsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

class NoArgsQuery() : Query<Query.Data> {
  override fun name(): String = StringDecoder.decode("")

  /**
   * error() throws IllegalStateException, so any caller that asks for the document text fails.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun id(): String = StringDecoder.decode("")

  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Query.Data> = SingleFieldDataAdapter.obj() as Adapter<Query.Data>

  override fun rootField(): CompiledField = CompiledField.Builder(StringDecoder.decode(""), ObjectTypeHolder34.objectType)
      .selections(NoArgsQuerySelections.selections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Exactly one name/value pair is written, and both parts come from decoded constants rather
    // than from any field.
    writer.name(StringDecoder.decode(""))
    writer.value(StringDecoder.decode(""))
  }

  // The query carries no state, so all instances are equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoArgsQuery) return false

    return true
  }

  /**
   * A constant hash keeps hashCode consistent with equals, which treats every instance as equal.
   */
  override fun hashCode() = EmptyArgs.DEFAULT.hashCode()

  override fun toString() = StringBuilder(StringDecoder.decode("")).append(EmptyArgs.DEFAULT).append(')')
      .toString()

  companion object
}
