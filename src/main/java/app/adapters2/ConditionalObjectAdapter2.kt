/*
 * Reads and writes a ConditionalObject2 in two passes. The first pass scans the object for one
 * string field. The reader then rewinds, and StringWithObjectAdapter2 parses the whole object as a
 * PageQueryNode only when that string passes a possibleTypes check against the operation
 * variables. The type string is required: without it fromJson throws before any rewind. Writing
 * emits the string field and then, when present, the node's fields into the same open object.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalObjectAdapter2 : Adapter<achievements.graphql.ConditionalObject2> {
  private val fieldNames: List<String> = listOf(
    StringTable.decodeString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): achievements.graphql.ConditionalObject2 {
    var possibleTypesName: String? = null
    var node: achievements.graphql.PageQueryNode? = null

    while (true) {
      // The loop ends on the first selectName result other than 0, so only index 0 ever stores a
      // value.
      when (reader.selectName(fieldNames)) {
        0 -> possibleTypesName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (possibleTypesName == null) {
      throw IllegalStateException(StringTable.decodeString("").toString())
    }

    // Read the same object again; the node is only parsed when the type matches
    reader.rewind()

    // When evaluate returns false, resultFragment is null and this adapter reads nothing more from
    // the rewound object.
    node = if(possibleTypes(StringTable.decodeString("")).evaluate(customScalarAdapters.variables(), possibleTypesName)) {
      StringWithObjectAdapter2.fromJson(reader, customScalarAdapters)
    } else null


    return achievements.graphql.ConditionalObject2(
        possibleTypesName = possibleTypesName,
        resultFragment = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: achievements.graphql.ConditionalObject2) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: achievements.graphql.ConditionalObject2,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.possibleTypesName)
    // A null resultFragment writes nothing beyond the type string, matching the null case of
    // fromJson.
    value.resultFragment?.let { StringWithObjectAdapter2.writeValue(
        writer, customScalarAdapters, it
    ) }
  }
}
