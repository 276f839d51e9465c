/*
 * Reads and writes an Entry whose player part exists only for some typenames. fromJson reads
 * __typename first and rewinds. It then runs NamedOptionalObjectAdapter on the same object when
 * possibleTypes accepts that typename. toJson writes the typename and lets a non-null player add
 * its fields into the same object.
 */
package app.adapters2

import achievements.graphql.Entry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithOptionalAdapter : Adapter<Entry> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry {
    var __typename: String? = null

    while (true) {
      if (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      } else {
        break
      }
    }

    // A missing __typename throws IllegalStateException before any rewind, because the type check
    // below needs it.
    checkNotNull(__typename) {
        StringTable.GQC("").toString()
    }
    // Without this rewind, NamedOptionalObjectAdapter would start where the typename pass stopped
    // and could miss fields that came before that point.
    reader.rewind()
    val player = if (
    possibleTypes(StringTable.GQC("")).evaluate(customScalarAdapters.variables(), __typename)) {
    NamedOptionalObjectAdapter.fromJson(reader, customScalarAdapters) } else { null }

    return Entry(
      __typename = __typename,
      player = player
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      Entry) {
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
    // A null player writes nothing, so the output then holds only __typename.
    if (value.player != null) {
       NamedOptionalObjectAdapter.toJson(writer, customScalarAdapters, value.player)
    }
  }
}
