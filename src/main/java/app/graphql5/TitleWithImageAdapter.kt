package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleWithImageAdapter : Adapter<LeaderboardEntryData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    BodyWrapper.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryData {
    var t: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    if (t == null) throw IllegalStateException(BodyWrapper.decode(""))
    reader.rewind()
    val leaderboardEntry = LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
    return LeaderboardEntryData(t, leaderboardEntry)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntryData): Unit {
    writer.name(BodyWrapper.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
  }
}
