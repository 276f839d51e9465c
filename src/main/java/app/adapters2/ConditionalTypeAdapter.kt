/*
 * Converts a ConditionalType between JSON and Kotlin. It reads the type name first and then, only
 * when that name matches a set of possible types, reads a NodeWithItems from the same object. The
 * reader is rewound between the two passes, so ObjectListAdapter starts at the object's first
 * field.
 */
package app.adapters2

import achievements.graphql.ConditionalType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql5.NodeWithItems
import app.graphql5.ObjectListAdapter

object ConditionalTypeAdapter : Adapter<ConditionalType> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalType {
    var node: NodeWithItems? = null
    var typeName: String? = null
    // Only index 0 is handled, and any other selectName result ends the loop.
    while (true) {
      when(reader.selectName(ConditionalTypeAdapter.fieldNames)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException, because the condition below needs it.
    if (typeName === null) {
      throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
    }
    reader.rewind()
    // When the type does not match, node is null and ObjectListAdapter is not called, so the rest
    // of the object is not read by it.
    if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), typeName)) {
      node = ObjectListAdapter.fromJson(reader, customScalarAdapters)
    } else {
      node = null
    }
    return ConditionalType(
        typeName = typeName,
        node = node
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalType) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    // A null node writes nothing beyond the type name. A present node adds its fields into the
    // same object, with no wrapping name.
    if (value.node != null) {
      ObjectListAdapter.toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
