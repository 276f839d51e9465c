/*
 * Maps PublicUsersData to and from JSON. Its single field is an optional list of optional user
 * results. Reading and writing use the same adapter chain built from ItemDetailAdapter, so the two
 * directions stay symmetric.
 */
package app.adapters2

import achievements.graphql.PublicUserResult
import achievements.graphql.PublicUsersData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.adapters2.r2_2

object ItemListAdapter2 : Adapter<PublicUsersData> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PublicUsersData {
    var ngpPublicUsers: List<PublicUserResult?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The chain wraps from the inside out. obj(true) handles each element object with
        // buffering, the inner nullable allows a single entry to be null, list handles the array,
        // and the outer nullable allows the whole field to be null.
        0 -> ngpPublicUsers =
            ItemDetailAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // An absent field gives null here, the same result as an explicit JSON null.
    return PublicUsersData(
      ngpPublicUsers = ngpPublicUsers
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: PublicUsersData) {
    writer.name(r2_2.GQC(""))
    ItemDetailAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.ngpPublicUsers)
  }
}
