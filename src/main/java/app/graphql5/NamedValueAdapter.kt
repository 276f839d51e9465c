/*
 * Reads and writes EntityRef as JSON in two passes. A scan of the current object for the one
 * selected name yields the typename. The reader is then rewound and ItemFragmentAdapter parses the
 * whole object into the nested value.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter : Adapter<EntityRef> {
  private val selectNames = listOf(StringsData.decode(""))
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntityRef {
    var __typename: String? = null
    loop@ while(true) {
      when (reader.selectName(selectNames)) {
        0 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                      }
        else -> break@loop
      }
    }
    val __typenameCommon = __typename
    // A missing typename leaves nothing to build the EntityRef from, so an IllegalStateException
    // with a decoded message is thrown.
    if(__typenameCommon == null){
        throw IllegalStateException(StringsData.decode("").toString())
    }
    // Rewinding returns to the start of the object, so ItemFragmentAdapter sees every field,
    // including the one just consumed.
    reader.rewind()
    val pinotUIEntity = ItemFragmentAdapter.fromJson(reader, customScalarAdapters)
    return EntityRef(__typenameCommon, pinotUIEntity)
  }

  /**
   * Opens no object itself; the typename and ItemFragmentAdapter's fields are written into
   * whatever object the caller has begun.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntityRef) {
    writer.name(StringsData.decode(""))
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                ItemFragmentAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)
  }
}
