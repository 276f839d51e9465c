/*
 * Describes a mutation whose only variable is a fixed AppConfig.DEFAULT value. Its name, id and
 * root field come from decoded constants, MutationType and shared selections. Responses are parsed
 * through the SingleStringAdapter object adapter.
 */
package achievements.graphql

import app.adapters2.SingleStringAdapter
import app.graphql.input.AppConfig
import app.graphql.input.MutationType
import app.graphql.selections.SubmitMutationSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

class SubmitMutation() : Mutation<Mutation.Data> {
  /**
   * This is always AppConfig.DEFAULT, since the constructor takes no arguments, so equals and
   * hashCode give the same result for every instance.
   */
  @JvmField
  val firstTypedAchievement: AppConfig = AppConfig.DEFAULT

  override fun name(): String = StringDecoder.decode("")

  override fun document(): String = error(StringDecoder.decode(""))

  override fun id(): String = StringDecoder.decode("")

  /**
   * The cast is unchecked because generic types are erased, so a type mismatch would only surface
   * when the parsed data is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun adapter(): Adapter<Mutation.Data> = SingleStringAdapter.obj() as Adapter<Mutation.Data>

  override fun rootField(): CompiledField =
      CompiledField.Builder(StringDecoder.decode(""), MutationType.type)
      .selections(SubmitMutationSelections.selections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name(StringDecoder.decode(""))
    // Writes the rawValue of the AppConfig rather than the object itself.
    writer.value(firstTypedAchievement.rawValue)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitMutation) return false

    return firstTypedAchievement == other.firstTypedAchievement
  }

  override fun hashCode() = firstTypedAchievement.hashCode()

  override fun toString() = StringBuilder(StringDecoder.decode("")).append(firstTypedAchievement).append(')').toString()

  companion object
}
