/*
 * Reads and writes NameWithFragment by splitting one JSON object between a required name string
 * and the fields that EntityAdapter handles. The name pass runs first. The reader is then rewound
 * so EntityAdapter scans the same object from its start. Writing mirrors this, with the name first
 * and the EntityAdapter fields after it.
 */
package app.adapters2

import achievements.graphql.NameWithFragment
import app.graphql5.EntityAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters2.r2_2

object NameFragmentAdapter : Adapter<NameWithFragment> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NameWithFragment {
    var name: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // Without the name, reading stops here with IllegalStateException, before the rewind.
    check(name != null) {
      r2_2.GQC("")
    }
    // The fragment fields are read again from the start of the object
    reader.rewind()
    val sections =
        EntityAdapter.fromJson(reader, customScalarAdapters)
    // The local name is stored in __typename and the EntityAdapter result in details.
    return NameWithFragment(
      __typename = name,
      details = sections
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: NameWithFragment) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntityAdapter.toJson(writer, customScalarAdapters,
        value.details)
  }
}
