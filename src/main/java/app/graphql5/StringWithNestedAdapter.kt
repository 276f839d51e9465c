/*
 * Reads an EntityConnectionWrapper in two passes over the same object. It first scans for the type
 * name, then rewinds and lets TaggedListAdapter read the nested connection. Writing mirrors this:
 * the type name goes first, then TaggedListAdapter adds its fields to the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithNestedAdapter : Adapter<EntityConnectionWrapper> {

  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EntityConnectionWrapper {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    val tmp__typename = __typename
    // Without a type name no wrapper can be built, so the read fails with IllegalStateException.
    if (tmp__typename == null) {
      throw IllegalStateException(StringDecoder.decode("").toString())
    } else {
      // Returns the reader to the start of the current object, so TaggedListAdapter sees every
      // field, including those the loop skipped.
      reader.rewind()
      val pinotEntityConnection = TaggedListAdapter.fromJson(reader, customScalarAdapters)
      return EntityConnectionWrapper(
        typename = tmp__typename,
        pinotEntityConnection = pinotEntityConnection
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntityConnectionWrapper
  ) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TaggedListAdapter.toJson(writer, customScalarAdapters, value.pinotEntityConnection)
  }
}
