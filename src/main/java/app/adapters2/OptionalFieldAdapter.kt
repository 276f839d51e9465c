/*
 * Converts an OptionalEntryValue, a type name plus an optional LeaderboardSection, to and from
 * JSON. Reading first finds the type name and rewinds. It then parses the section with
 * StringWithNestedAdapter only if the type name passes a possibleTypes check; otherwise section
 * stays null. Writing emits the type name and, only when section is present, lets
 * StringWithNestedAdapter add its fields to the same object.
 */
package app.adapters2

import achievements.graphql.LeaderboardSection
import achievements.graphql.OptionalEntryValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OptionalFieldAdapter : Adapter<OptionalEntryValue> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptionalEntryValue
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptionalEntryValue
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null section writes nothing more, so the output then holds only the type-name field.
    value.section?.let { StringWithNestedAdapter.toJson(writer, customScalarAdapters, it) }
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): OptionalEntryValue {
    var section: LeaderboardSection? = null
    var board: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> board = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException before any rewind or section parsing.
    val __board = board ?: throw IllegalStateException(
      decodeString(
        ""
      )
    )
    // Rewind so the fragment adapter reads the whole object.
    reader.rewind()
    // The possibleTypes condition, evaluated with the operation's variables, is true when __board
    // is one of the listed types, and only then is the section parsed.
    section = if (possibleTypes(
        decodeString(
          ""
        )
      ).evaluate(
        customScalarAdapters.variables(),
        __board
      )
    ) {
      StringWithNestedAdapter.fromJson(reader, customScalarAdapters)
    } else {
      // For a type that does not match, section keeps its initial null and this adapter does not
      // read the rewound object again.
      section
    }
    return OptionalEntryValue(
      section = section,
      typename = __board
    )
  }
}
