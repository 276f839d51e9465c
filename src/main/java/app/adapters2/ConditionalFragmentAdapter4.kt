/*
 * Converts one JSON object to a TypedRefValue and back, in two passes when reading. The first pass
 * collects only the typename. The reader is then rewound so ObjectListAdapter can parse the same
 * object as a fragment, but only when the typename satisfies the possible-types condition under
 * the operation's variables. Writing emits the typename and then the fragment's fields inline in
 * the same object, matching how reading takes both from one object level.
 */
package app.adapters2

import achievements.graphql.TypedRefValue
import app.graphql5.ObjectListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalFragmentAdapter4 : Adapter<TypedRefValue> {
  /**
   * The one listed name is the typename field, so selectName yields 0 for it; other fields are
   * skipped here and read again after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypedRefValue {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename throws IllegalStateException, because the fragment check below cannot run
    // without it.
    checkNotNull(typename) {
      StringTable.decodeString("")
    }
    // Read the object again to parse the fragment when the typename matches
    reader.rewind()
    // A typename outside the possible types leaves node null instead of failing, so callers must
    // handle a TypedRefValue without a fragment.
    val node = if
        (possibleTypes(StringTable.decodeString("")).evaluate(
        customScalarAdapters.variables(), typename)) {
      ObjectListAdapter.fromJson(reader, customScalarAdapters)
    } else null
    return TypedRefValue(
      typename = typename,
      node = node,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypedRefValue,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null node writes nothing further, so the object then holds only the typename.
    value.node?.let {
      ObjectListAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
