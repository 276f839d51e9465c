/*
 * Maps SectionEdgeData to a JSON object whose single field holds an optional nested object. That
 * nested object's fields are handled by StringWithObjectAdapter, and the same wrapped adapter
 * chain serves both reading and writing.
 */
package app.adapters2

import achievements.graphql.NestedHolder
import achievements.graphql.SectionEdgeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectHolderAdapter : Adapter<SectionEdgeData> {
  private val FIELD_NAMES = listOf(
      StringDecoder.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionEdgeData {
    var sectionEdge: NestedHolder? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so that adapters beneath it can rewind the reader.
        // nullable() turns a JSON null into a null sectionEdge instead of reading an object.
        0 -> sectionEdge = StringWithObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SectionEdgeData(sectionEdge)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionEdgeData) {
    writer.name(StringDecoder.decodeString(""))
    // A null sectionEdge comes out as JSON null; a present one is written as a nested object.
    StringWithObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sectionEdge)
  }
}
