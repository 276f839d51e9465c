/*
 * Converts a LeaderboardData3 to and from JSON; its single field holds an optional
 * StringWithFragment object. That value goes through StringWithFragmentAdapter, wrapped so that it
 * opens and buffers the inner object and maps JSON null to a null ngpLeaderboard. The same
 * wrapping is used for writing, so the two directions stay in step.
 */
package app.adapters2

import achievements.graphql.LeaderboardData3
import achievements.graphql.StringWithFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableWrapperAdapter : Adapter<LeaderboardData3> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardData3
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardData3
  ) {
    writer.name(decodeString(""))
    // A null ngpLeaderboard is written as a JSON null after the field name.
    StringWithFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardData3 {
    var ngpLeaderboard: StringWithFragment? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> ngpLeaderboard = StringWithFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field is absent, ngpLeaderboard keeps its initial null, so a missing field and an
    // explicit JSON null give the same result.
    return LeaderboardData3(
      ngpLeaderboard = ngpLeaderboard
    )
  }

}
