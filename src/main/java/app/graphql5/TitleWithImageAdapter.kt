/*
 * Converts LeaderboardEntryWrapper to and from response JSON. fromJson reads the typename,
 * rewinds, and lets EdgeAdapter parse the whole object again into leaderboardEntry. toJson writes
 * the typename and then EdgeAdapter's fields into the same object, which the caller has already
 * opened.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleWithImageAdapter : Adapter<LeaderboardEntryWrapper> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryWrapper {
    var t: String? = null
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      t = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // A response with no typename throws IllegalStateException before the delegate runs.
    if (t == null) throw IllegalStateException(StringsData.decode(""))
    // Rewinding returns the reader to the object's first field so EdgeAdapter sees every field,
    // including the typename.
    reader.rewind()
    val leaderboardEntry = EdgeAdapter.fromJson(reader, customScalarAdapters)
    return LeaderboardEntryWrapper(t, leaderboardEntry)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntryWrapper): Unit {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    EdgeAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
  }
}
