/*
 * Builds a StringObjectPair in two passes over one JSON object. It first pulls out a required
 * discriminator string, then rewinds and hands the whole object to ObjectListAdapter. The reader
 * must therefore support rewind. Writing puts the discriminator first and then passes node to
 * ObjectListAdapter on the same writer.
 */
package app.adapters2

import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringObjectPairAdapter : Adapter<achievements.graphql.StringObjectPair> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.StringObjectPair {
    var discriminator: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> discriminator = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (discriminator == null) {
      // A missing discriminator aborts parsing here, before the rewind, so ObjectListAdapter never
      // runs on an object without it.
      throw IllegalStateException(StringTable.decodeString("").toString())
    }

    // Read the same object again for the fragment data
    reader.rewind()

    // After the rewind ObjectListAdapter starts again from the object's first field, so it also
    // sees the discriminator consumed above.
    return achievements.graphql.StringObjectPair(
        discriminator = discriminator,
        node = ObjectListAdapter.fromJson(reader, customScalarAdapters)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.StringObjectPair) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.StringObjectPair,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.discriminator)
    // node goes to ObjectListAdapter.toJson directly, with no obj() wrapper, right after the
    // discriminator pair.
    ObjectListAdapter.toJson(writer, customScalarAdapters, value.node)
  }
}
