/*
 * Converts an ImageSource between JSON and its fields: a required key and an optional nested data
 * object. On reading, the key arrives as a string and KeyValue.KeyValueFactory maps it to a
 * KeyValue. On writing, the key's rawValue is written straight back as a string. The data object
 * goes through OptionalStringAdapter2, wrapped so that its braces and a JSON null are handled.
 */
package app.adapters2

import achievements.graphql.ImageSource
import achievements.graphql.OptionalStringData
import app.graphql.input.KeyValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object KeyedRefAdapter : Adapter<ImageSource> {
  private val names = listOf(StringTable.decodeString(""),
      StringTable.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImageSource {
    var key: KeyValue? = null
    var data: OptionalStringData? = null

    while (true) {
      when (reader.selectName(names)) {
        0 -> {
          // The string is read through JsonStringReader, and only then is it converted. The
          // factory receives exactly the text that was read.
          val rawKey = JsonStringReader.readString(reader, StringTable.decodeString(""),
              customScalarAdapters, StringTable.decodeString(""))
          key = KeyValue.KeyValueFactory.fromRawValue( rawKey)
        }
        // nullable() returns null for a JSON null without calling the inner adapter, and obj()
        // handles the object's braces around OptionalStringAdapter2.
        1 -> data =
            OptionalStringAdapter2.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // If no key field was seen, the !! throws. A missing data field simply leaves data null.
    return ImageSource(
      key = key!!,
      data = data
    )
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImageSource,
  ) {
    writer.name(StringTable.decodeString(""))
    val keyValue = value.key
    // Writing rawValue as a plain value mirrors the read path, where fromRawValue rebuilds the
    // KeyValue from that same string.
    writer.value(keyValue.rawValue)
    writer.name(StringTable.decodeString(""))
    OptionalStringAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.data)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImageSource,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val tagCount = 8
}
