/*
 * Converts UserDescription to and from JSON using three named fields: two required strings and an
 * optional nested object. fromJson fills whichever of these fields appear and checks for the
 * required ones only when it builds the result. toJson writes all three in list order and writes a
 * null for an absent optional object.
 */
package app.adapters2

import achievements.graphql.Link
import achievements.graphql.UserDescription
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LabeledOptionalAdapter: Adapter<UserDescription> {
  private val FIELD_NAMES: List<String> = listOf(
    StringTable.decodeString(""), 
    StringTable.decodeString(""), 
    StringTable.decodeString("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserDescription {
    var __kind: String? = null
    var __userId: String? = null
    var __localizedDescription: Link? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> __kind = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __userId = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested value as its own JSON object through OptionalStringAdapter, and
        // nullable() accepts a JSON null, leaving the field null.
        2 -> __localizedDescription = 
            OptionalStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The two !! throw NullPointerException if the kind or userId field never appeared. Unlike the
    // rewinding adapters, there is no check with a message.
    return UserDescription(
      __typename = __kind!!,
      userId = __userId!!,
      localizedDescription = __localizedDescription
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserDescription,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name(StringTable.decodeString(""))
    OptionalStringAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.localizedDescription)
  }

  const val VERSION: Int = 8
}
