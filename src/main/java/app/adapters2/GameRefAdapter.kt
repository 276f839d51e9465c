/*
 * Converts one game object between JSON and PinotGameDetailPageQuery.Game. fromJson reads the two
 * listed string fields, then rewinds and passes the same object to MultiFragmentAdapter2, which
 * builds onGame. toJson writes the two fields and then lets MultiFragmentAdapter2 add its own
 * fields to that same object. Neither method opens or closes the JSON object, so the caller's
 * object wrapper must do that, and rewind needs a reader that can replay the current object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

public object GameRefAdapter : Adapter<PinotGameDetailPageQuery.Game> {
  /**
   * selectName returns a position in this list, so the order of the entries decides which variable
   * each field fills: position 0 is typename and position 1 is unifiedEntityId.
   */
  private val names = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotGameDetailPageQuery.Game {
    var typename: String? = null
    var unifiedEntityId: String? = null

    // Fields can arrive in any order; the loop ends as soon as selectName reports no further
    // listed name.
    while (true) {
      when (reader.selectName(names)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // typename is required. Without it the read stops here with an IllegalStateException, before
    // the fragment adapter is called.
    if (typename == null) throw IllegalStateException(StringTable.decodeString("").toString() )

    // Going back to the start of the object lets the fragment adapter see every field, including
    // the two this loop has already consumed.
    reader.rewind()
    val onGame = MultiFragmentAdapter2.fromJson(reader, customScalarAdapters)

    // A missing unifiedEntityId is not checked above, so the !! below throws a
    // NullPointerException instead.
    return PinotGameDetailPageQuery.Game(
      __typename = typename,
      unifiedEntityId = unifiedEntityId!!,
      onGame = onGame
    )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotGameDetailPageQuery.Game,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
    // No name is written before this call, so the fragment's fields go into the same object as the
    // two fields above.
    MultiFragmentAdapter2.toJson(writer, customScalarAdapters, value.onGame)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotGameDetailPageQuery.Game,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
