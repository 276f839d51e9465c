/*
 * Converts an AccountRecord, a type name plus ListData fragment data, to and from JSON. Reading
 * scans the current object for the type name, rewinds, and passes the whole object to
 * NamedListAdapter to build accountFields. Writing emits the type-name field followed by the
 * fields NamedListAdapter writes into that same object. Because of the rewind, the reader passed
 * in must be able to return to the start of the object.
 */
package app.adapters2

import achievements.graphql.AccountRecord
import app.graphql5.ListData
import app.graphql5.NamedListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndEntryAdapter : Adapter<AccountRecord> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountRecord
  ) = write(writer, customScalarAdapters, value)

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AccountRecord
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // NamedListAdapter writes accountFields directly into the current object, flattening the
    // fragment next to the type name instead of under its own key.
    NamedListAdapter.toJson(writer, customScalarAdapters, value.accountFields)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AccountRecord {
    var typename: String? = null
    var refData: ListData? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException here, so NamedListAdapter is never called
    // for such input.
    val __typename = typename ?: throw IllegalStateException(
      decodeString(
        ""
      )
    )
    // Rewind so the fragment adapter reads the whole object.
    reader.rewind()
    // NamedListAdapter starts again from the beginning of the object, so it also sees the
    // type-name field read above.
    refData = NamedListAdapter.fromJson(reader, customScalarAdapters)
    return AccountRecord(
      accountFields = refData,
      __typename = __typename
    )
  }
}
