/*
 * Reads and writes NamedRecord as JSON for Apollo. fromJson matches each key against the three
 * names in fieldNames, stores the value in the matching local and stops at the first key it does
 * not select, then builds the record. toJson writes the same three fields in the same order, the
 * third through FragmentAdapter wrapped as a nullable object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ItemJsonAdapter : Adapter<NamedRecord> {
  private val  fieldNames:List<String> = listOf(StringsData.decode(""), StringsData.decode(""),
      StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedRecord {
    var __name:String? = null
    var __title:String? = null
    var __section:SectionNode? = null
    while (true) {
      // selectName gives the index of the matching name; any other result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> __name=StringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> __title=StringAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> __section=FragmentAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The first two fields must have been read, or !! throws NullPointerException; a missing third
    // field just leaves section null.
    return NamedRecord(
      __name!!,
      __title!!,
      __section
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NamedRecord,
  ): Unit  {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name(StringsData.decode(""))
    FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
  }
}
