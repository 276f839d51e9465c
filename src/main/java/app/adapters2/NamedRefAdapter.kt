/*
 * Converts a NullableObjectData, made of a type-name string and fragment data from
 * ItemWithExtrasAdapter, to and from JSON. Reading scans the current object for the type name,
 * rewinds, and then lets the fragment adapter read the same object from its start, so the reader
 * must be able to go back. Writing emits the type-name field and then lets the fragment adapter
 * add its own fields to the same object, with no nested key.
 */
package app.adapters2

import achievements.graphql.NullableObjectData
import app.graphql5.EncodedFragmentData
import app.graphql5.ItemWithExtrasAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedRefAdapter : Adapter<NullableObjectData> {
  private val FIELD_NAMES = listOf(decodeString(""))

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectData) =
    write(writer, customScalarAdapters, value)

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectData) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ItemWithExtrasAdapter.toJson(writer, customScalarAdapters, value.slotData)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectData {
    var typename: String? = null
    var encodedFragmentData: EncodedFragmentData? = null
    while(true) {
      // Only index 0 is handled here; any other result from selectName ends the scan.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException, before the reader is rewound or
    // the fragment is parsed.
    val __typename = typename ?: throw IllegalStateException(decodeString(""))
    // Rewind so the fragment adapter reads the whole object.
    reader.rewind()
    // The fragment adapter reads the rewound object, so it also sees the type-name field already
    // consumed above; its result becomes slotData.
    encodedFragmentData = ItemWithExtrasAdapter.fromJson(reader, customScalarAdapters)
    return NullableObjectData(
      slotData = encodedFragmentData,
      typename = __typename
    )
  }
}
