/*
 * Converts a ConditionalHolder to and from GraphQL response JSON. fromJson first scans the object
 * for its typename, then rewinds the reader and reads the inline object only when that typename
 * passes a possible-types check. toJson writes the typename and then adds the inline object's
 * fields to the same JSON object. The reader has to support rewind, so it must be buffered over
 * the whole object.
 */
package app.adapters2

import achievements.graphql.ConditionalHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.adapters2.r2_2

object ConditionalFieldAdapter : Adapter<ConditionalHolder> {
  private val FIELD_NAMES: List<String> = listOf(
    r2_2.GQC("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalHolder {
    var typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // A missing typename fails here with IllegalStateException, before any rewind happens.
    check(typename != null) {
      r2_2.GQC("")
    }
    // The object is only read when the typename matches the possible types
    reader.rewind()
    // evaluate tests the typename against the listed possible types and uses the operation
    // variables from customScalarAdapters. A false result leaves conditionalObject null.
    val conditionalObject = if (possibleTypes(r2_2.GQC("")).evaluate(customScalarAdapters.variables(),
            typename)) {
      ConditionalObjectAdapter.instance.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    return ConditionalHolder(
      typename = typename,
      conditionalObject = conditionalObject
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: ConditionalHolder) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null object adds nothing, so the written object then holds only the typename field.
    if (value.conditionalObject != null) {
      ConditionalObjectAdapter.instance.toJson(writer, customScalarAdapters, value.conditionalObject)
    }
  }
}
