/*
 * Builds IdWithBody from one JSON object that is read twice. The first pass reads a required
 * string id; after a rewind, NamedListAdapter reads the whole object into ListData. Writing puts
 * the id first and then the body's fields into the same object.
 */
package app.adapters2

import achievements.graphql.IdWithBody
import app.graphql5.ListData
import app.graphql5.NamedListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdWithBodyAdapter : Adapter<IdWithBody> {
  private val FIELD_NAMES: List<String> = listOf(StringTable.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdWithBody
      {
    var __id: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // Only index 0 is known, and any other result from selectName ends the scan.
        0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val id = __id

    check(id != null) { StringTable.decodeString("") }

    // Read the same object again for the fragment fields
    reader.rewind()
    // Unlike the conditional adapters, the body is parsed here without any type check.
    val body: ListData = NamedListAdapter.fromJson(reader, customScalarAdapters)
    return IdWithBody(
      id = id,
      body = body
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdWithBody,
  ) {
    writer.name(StringTable.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    NamedListAdapter.toJson(writer, customScalarAdapters, value.body)
  }

  const val VERSION: Int = 8
}
