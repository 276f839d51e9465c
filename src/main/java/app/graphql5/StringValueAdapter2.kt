/*
 * Maps ItemId to and from a JSON object with one required string field.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringValueAdapter2 : Adapter<ItemId> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemId {
    var id: String? = null
    // The loop exits on the first selectName result other than 0, which also ends it when the
    // object has no more fields.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appeared, id is still null here and !! throws a NullPointerException
    // instead of building an ItemId.
    return ItemId(id = id!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemId,
  ) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val FIELD_NAMES: List<String> = listOf(StringsData.decode(""))

  public const val MAX_SIZE: Int = 8
}
