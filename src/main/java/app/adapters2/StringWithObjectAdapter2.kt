/*
 * Parses a PageQueryNode in three steps: it reads a required type name string, rewinds to the
 * start of the same object, and lets RecordAdapter read the fragment data from it.
 * ConditionalObjectAdapter2 calls this adapter after its own rewind and type check. Writing
 * mirrors this order: the type name first, then the fragment data through
 * RecordAdapter.writeRecord.
 */
package app.adapters2

import app.graphql5.RecordAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringWithObjectAdapter2 : Adapter<achievements.graphql.PageQueryNode> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.PageQueryNode {
    var possibleTypesName: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> possibleTypesName = StringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    if (possibleTypesName == null) {
      // Without a type name the adapter throws IllegalStateException, and RecordAdapter is never
      // called.
      throw IllegalStateException(StringTable.decodeString("").toString())
    }

    // Read the same object again for the fragment data
    reader.rewind()

    // After the rewind RecordAdapter starts at the first field again, so the type name is visible
    // to it as well.
    return achievements.graphql.PageQueryNode(
        possibleTypesName = possibleTypesName,
        resultFragmentData = RecordAdapter.fromJson(reader, customScalarAdapters)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: achievements.graphql.PageQueryNode,
  ) {
    // The parameter is named adapters here, and it is passed unchanged to writeValue as its
    // customScalarAdapters.
    writeValue(writer, adapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.PageQueryNode,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.possibleTypesName)
    RecordAdapter.writeRecord(
        writer, customScalarAdapters, value.resultFragmentData
    )
  }
}
