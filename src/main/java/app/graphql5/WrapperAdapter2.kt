/*
 * Reads and writes an ImageNode, which has a type name plus one basicImage part. fromJson first
 * scans for the type name, then rewinds and hands the whole object to PairAdapter3. Unlike
 * ItemFragmentAdapter, no type check is made, so the part is always read.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter2 : Adapter<ImageNode> {
  private val fieldNames = listOf(
    decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageNode {
    var typeName: String? = null
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // With no type name present, parsing stops here with IllegalStateException.
    check(typeName != null) {
      decode("")
    }

    // Rewinding lets PairAdapter3 read the object from its first field, including fields the name
    // scan passed over.
    reader.rewind()
    val basicImage = PairAdapter3.fromJson(reader, customScalarAdapters)

    return ImageNode(
      __typename = typeName,
      basicImage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ImageNode,
  ) {
      writer.name(decode(""))
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The basicImage fields are written straight into the same object after the type name, with
      // no name wrapped around them.
      PairAdapter3.toJson(writer, customScalarAdapters, value.basicImage)
  }

  const val VERSION: Int = 8
}
