/*
 * Converts BasicImageRef to and from JSON. Reading first finds __typename, then rewinds and lets
 * PairAdapter3 read the same object unconditionally, since no type condition is checked here.
 * Writing emits __typename, then passes basicImage to PairAdapter3.writeValue with the same
 * writer, so no separate name is written for it.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrappedObjectAdapter : Adapter<BasicImageRef> {
  private val RESPONSE_NAMES: List<String> = listOf(
    t5.Ne(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BasicImageRef {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException when the object has no __typename, before PairAdapter3 sees
    // any input.
    check(__typename != null) {
      t5.Ne("")
    }
    // Rewinding is needed because the loop above has already consumed the object's fields.
    reader.rewind()

    val basicImage = PairAdapter3.fromJson(reader, customScalarAdapters)

    return BasicImageRef(
        __typename = __typename,
        basicImage = basicImage,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BasicImageRef
  ) {
    writer.name(t5.Ne(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    PairAdapter3.writeValue(writer, customScalarAdapters, value.basicImage)
  }

  const val VERSION: Int = 8
}
