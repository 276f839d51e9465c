/*
 * Maps a StringWithValue to and from JSON as a __typename plus a list that ObjectListAdapter reads
 * from the same object. Unlike the typename-checked adapters beside it, this one reads and writes
 * the list part for every typename, with no possibleTypes check.
 */
package app.adapters2

import achievements.graphql.StringWithValue
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithValueAdapter : Adapter<StringWithValue> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringWithValue {
    var __typename: String? = null

    while (true) {
      if (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      } else {
        break
      }
    }

    // A missing __typename throws IllegalStateException instead of producing a value.
    checkNotNull(__typename) {
        StringTable.GQC("").toString()
    }
    // The rewind lets ObjectListAdapter read the object from its start, including any fields the
    // typename pass went past.
    reader.rewind()
    val array = ObjectListAdapter.fromJson(reader, customScalarAdapters)

    return StringWithValue(
      __typename = __typename,
      array = array
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      StringWithValue) {
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so whatever ObjectListAdapter writes lands in the same JSON object
    // as __typename.
    val array = value.array
    ObjectListAdapter.toJson(writer, customScalarAdapters, array)
  }

}
