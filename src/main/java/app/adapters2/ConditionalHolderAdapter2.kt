/*
 * Converts a ConditionalHolder2 between JSON and Kotlin, where a type name field decides which of
 * two nested results gets read. fromJson first scans the object for the type name. It then rewinds
 * the reader before each nested adapter, so LabelAdapter and OptionalTextAdapter each start from
 * the object's first field. toJson writes the type name, then lets each non-null result add its
 * own fields to the same object.
 */
package app.adapters2

import achievements.graphql.ConditionalHolder2
import achievements.graphql.Label
import achievements.graphql.TypeB
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalHolderAdapter2 : Adapter<ConditionalHolder2> {

  @Suppress("UNCHECKED_CAST")
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalHolder2 {
    var label: Label?
    var typeB: TypeB?
    var name: String? = null
    // selectName yields the index of a name in fieldNames, and any other result breaks the loop,
    // so only the type name is captured in this pass.
    while (true) {
      when(reader.selectName(ConditionalHolderAdapter2.fieldNames)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both conditions below test the type name. If it is absent, reading fails here with
    // IllegalStateException instead of building a holder with no typename.
    if (name === null) {
      throw IllegalStateException(NullableHolderAdapter.decodeString("").toString())
    }
    // Rewinding returns the reader to the start of the object, so LabelAdapter can read fields the
    // scan already passed; without it the nested read would begin after the type name.
    reader.rewind()
    // evaluate tests the type name against a set of possible types, using the request variables.
    // When it is false, label stays null and LabelAdapter is never called.
    if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), name)) {
      label = LabelAdapter.fromJson(reader, customScalarAdapters)
    } else {
      label = null
    }
    // A second rewind is needed because LabelAdapter has consumed fields. The label is always
    // tried before typeB.
    reader.rewind()
    if (possibleTypes(NullableHolderAdapter.decodeString("")).evaluate(customScalarAdapters.variables(), name)) {
      typeB = OptionalTextAdapter.fromJson(reader, customScalarAdapters)
    } else {
      typeB = null
    }
    return ConditionalHolder2(
        typename = name,
        successResult = label,
        errorResult = typeB
    )
  }

  @Suppress("UNCHECKED_CAST")
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalHolder2) {
    writer.name(NullableHolderAdapter.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Nested results write no field name of their own, so their fields merge into the enclosing
    // object next to the type name.
    if (value.successResult != null) {
      LabelAdapter.writeValue(writer, customScalarAdapters, value.successResult)
    }
    if (value.errorResult != null) {
      OptionalTextAdapter.toJson(writer, customScalarAdapters, value.errorResult)
    }
  }

  /**
   * Field names selected while reading
   */
private val fieldNames: List<String> = listOf(
      NullableHolderAdapter.decodeString(""))
}
