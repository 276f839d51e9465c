/*
 * Apollo adapter that turns a JSON object into PairData and back. Each of its two nullable object
 * fields is handled by its own object adapter. Reading matches field names against the keys list
 * by position. Writing emits the same two fields in the same order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PairAdapter: Adapter<PairData> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairData {
    var first: MovieOrShowRef? = null
    var second: VerticalArtworkHolder2? = null
    // selectName gives the position of the current field name in keys. Any result other than 0 or
    // 1 ends the loop, and any field not seen stays null.
    while (true) {
      when (reader.selectName(keys)) {
        // obj(true) asks Apollo for a buffered object adapter for the first field, while the
        // second field uses the default unbuffered one.
        0 -> first = TitledNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> second = SectionDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PairData(
      first = first, 
      second = second,
    )
  }

  fun writePair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairData) {
    // The field names are decoded again on every write. They must match keys in value and order so
    // that output can be read back.
    writer.name(StringsData.decode(""))
    TitledNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.first)

    writer.name(StringsData.decode(""))
    SectionDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.second)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PairData) {
    writePair(writer, customScalarAdapters, value)
  }

  const val DEFAULT_SIZE = 8
  private val keys = listOf(StringsData.decode(""), StringsData.decode(""))
}
