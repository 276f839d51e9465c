/*
 * Reads and writes ItemRef2, an object with a required type name and an optional PlayerEntryInfo
 * fragment taken from the same JSON object. fromJson first scans for the type name, then rewinds
 * and hands the whole object to TextCountObjectAdapter, but only if the type name matches the
 * fragment's possible types under the current variables. toJson writes the type name and then the
 * fragment's fields into the same object, without opening a nested one.
 */
package app.adapters2

import achievements.graphql.ItemRef2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter3 : Adapter<ItemRef2> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemRef2 {
    var typename: kotlin.String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // A missing type name stops the read here, before any rewind or fragment match.
    if (typename == null) {
       throw IllegalStateException(StringDecoder.decode(""))
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    // When the type does not match, playerEntryInfo stays null, so a response of another type
    // keeps only its type name.
    val fragment = when {
      possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), typename) -> TextCountObjectAdapter.fromJson(reader, customScalarAdapters)
      else -> null
    }

    return ItemRef2(typename=typename, playerEntryInfo=fragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRef2) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    value.playerEntryInfo?.let { TextCountObjectAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
