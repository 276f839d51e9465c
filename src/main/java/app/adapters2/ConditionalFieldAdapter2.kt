/*
 * Maps JSON to ConditionalField2, whose payload is filled only when the object's type matches.
 * fromJson reads one required string field, rewinds, and asks a possibleTypes expression whether
 * that kind qualifies. If it does, NamedRefAdapter4 reads the same object again. toJson writes the
 * kind and, when a payload is set, lets NamedRefAdapter4 add its fields to the same object.
 */
package app.adapters2

import achievements.graphql.ConditionalField2
import achievements.graphql.ConditionalPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFieldAdapter2 : Adapter<ConditionalField2> {
  private val FIELD_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalField2 {
    var __kind: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __kind = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val kind = __kind

    check(kind != null) { StringTable.decodeString("") }

    // Read the same object again; the payload is only present for matching types
    reader.rewind()
    var payload: ConditionalPayload? = null
    // evaluate is given the request variables and the kind read above. A false result leaves
    // payload null, so the returned value then carries only the kind.
    if (possibleTypes(StringTable.decodeString(""))
        .evaluate(customScalarAdapters.variables(), kind)) {
      payload = NamedRefAdapter4.fromJson(reader, customScalarAdapters)
    }
    return ConditionalField2(
      kind = kind,
      payload = payload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConditionalField2,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)
    value.payload?.let{ NamedRefAdapter4.toJson(writer, customScalarAdapters, it) }
  }

  const val VERSION: Int = 8
}
