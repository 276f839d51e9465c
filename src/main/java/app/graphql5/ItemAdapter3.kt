/*
 * Maps a SectionData to and from a JSON object with three fields: a required string, an optional
 * nested object read by LinkAdapter3, and a required nested object read by EntityFragmentAdapter.
 * fromJson keeps each field in its own local, matched by response index, and builds the result
 * once the loop ends; toJson writes the fields in that same index order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ItemAdapter3 : Adapter<SectionData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SectionData {
      var label: String? = null
      var link: AchievementEdge? = null
      var body: AchievementStatusWrapper? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for the buffered form of the nested adapter, and nullable() turns a
          // JSON null into a null edge instead of failing.
          1 -> link = LinkAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> body = EntityFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Label and body are forced with !!, so a section missing either throws
      // NullPointerException, while a missing link only leaves edge null.
      return SectionData(
        id = label!!,
        edge = link,
        status = body!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SectionData) {
      writer.name("")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("")
      LinkAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.edge)
      writer.name("")
      EntityFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
    }

    private val RESPONSE_NAMES = listOf("", "", "")

    public const val version: Int = 8
  }
