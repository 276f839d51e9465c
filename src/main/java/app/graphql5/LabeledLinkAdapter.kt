/*
 * Reads and writes CursorEdge2, an object with a required cursor string and an optional node
 * handled by NameWithOptionalTypedAdapter.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LabeledLinkAdapter : Adapter<CursorEdge2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    StringsData.decode(""),
    StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CursorEdge2 {
    var t: String? = null
    var t2: PinotCarouselSectionWrapper? = null
    // Fields may arrive in any order. The when dispatches on the index of the matched name, and
    // -1, meaning no listed name remains, leaves the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> t = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the node object so its adapter can rewind within it, and nullable()
        // turns a JSON null into null.
        1 -> t2 = NameWithOptionalTypedAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without the cursor field fails here with NullPointerException, while a missing
    // node simply stays null.
    return CursorEdge2(
      t!!,
      t2
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CursorEdge2): Unit {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name(StringsData.decode(""))
    NameWithOptionalTypedAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
