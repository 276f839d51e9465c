/*
 * Reads and writes ContentData as a JSON object whose selected field is title, with an optional
 * TreatmentData fragment taken from the same object. fromJson reads title, rewinds the reader and
 * lets DetailAdapter parse the fragment only when title matches one of the listed possible types;
 * toJson writes title and then, if present, the fragment's fields into that same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ItemWithOptionalAdapter : Adapter<ContentData> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentData {
    var title: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing title stops parsing with an IllegalStateException carrying the decoded message,
    // before the type test that needs it.
    checkNotNull(title) {
      StringsData.decode("")
    }
    // Rewinding returns to the start of the object so DetailAdapter can read its own fields from
    // it.
    reader.rewind()
    val image: TreatmentData? =
        if (possibleTypes(StringsData.decode(""),
        StringsData.decode(""), StringsData.decode(""), StringsData.decode(""),
        StringsData.decode("")).evaluate(customScalarAdapters.variables(), title)) {
      DetailAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return ContentData(title = title!!, image = image)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentData,
  ) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    if (value.image != null) DetailAdapter.toJson(writer, customScalarAdapters, value.image)
  }

  private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

  public const val MAX_SIZE: Int = 8

}
