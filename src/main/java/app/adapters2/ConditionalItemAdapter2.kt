/*
 * Reads and writes ConditionalItem2 as a typed choice of fragments. One pass picks up the name
 * that tells the types apart. Each fragment adapter then re-reads the rewound object when that
 * name is among its possible types, and the field stays null otherwise. Writing emits the name
 * first, then merges each non-null fragment's fields into the current object without a key of its
 * own.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import model.ConditionalItem2

object ConditionalItemAdapter2 : Adapter<ConditionalItem2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalItem2 {
    var name: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the name no fragment can be chosen, so its absence throws IllegalStateException
    // instead of yielding an empty item.
    check(name != null) {
      r2_2.GQC("")
    }
    reader.rewind()
    val stringValue = if (possibleTypes(
            r2_2.GQC("")).evaluate(customScalarAdapters.variables(), name)) StringFieldAdapter.instance.fromJson(reader, customScalarAdapters)
        else null
    // Each evaluate call checks the name against its own possible-type set, so both fragments can
    // match, or neither.
    reader.rewind()
    val optionalItem = if (possibleTypes(
            r2_2.GQC("")).evaluate(customScalarAdapters.variables(), name)) OptionalItemAdapter4.fromJson(reader, customScalarAdapters)
        else null
    return ConditionalItem2(
      name = name,
      stringValue = stringValue,
      optionalItem = optionalItem,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalItem2) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.stringValue != null) {
      StringFieldAdapter.instance.toJson(writer, customScalarAdapters, value.stringValue)
    }
    if (value.optionalItem != null) {
      OptionalItemAdapter4.toJson(writer, customScalarAdapters, value.optionalItem)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""))
}
