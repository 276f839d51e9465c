/*
 * Reads and writes an ItemWithOptionals whose extra parts depend on the object's __typename.
 * fromJson first scans for the typename alone, then rewinds and passes the same object to
 * StringHolderAdapter and OptionalPairAdapter2. Each of those runs only when its possibleTypes
 * check accepts that typename. toJson writes the typename and then lets each non-null part add its
 * own fields.
 */
package app.adapters2

import achievements.graphql.ItemWithOptionals
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemWithOptionalsAdapter : Adapter<ItemWithOptionals> {
  val RESPONSE_NAMES = listOf(StringTable.GQC(""))

  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemWithOptionals {
    var __typename: String? = null

    while (true) {
      // Only index 0 is read in this pass, and any other result ends the scan, since the typename
      // is all the type checks below need.
      if (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      } else {
        break
      }
    }

    // A missing typename throws IllegalStateException, because the possibleTypes checks cannot be
    // evaluated without it.
    checkNotNull(__typename) {
        StringTable.GQC("").toString()
    }
    // Rewinding sends the reader back to the start of the object so the part adapter sees every
    // field. The second rewind does the same before the next part.
    reader.rewind()
    val optionalItemA = if (
    possibleTypes(StringTable.GQC("")).evaluate(customScalarAdapters.variables(), __typename)) {
    StringHolderAdapter.fromJson(reader, customScalarAdapters) } else { null }
    reader.rewind()
    val optionalItem3 = if (
    possibleTypes(StringTable.GQC("")).evaluate(customScalarAdapters.variables(), __typename)) {
     OptionalPairAdapter2.fromJson(reader, customScalarAdapters) } else { null }

    return ItemWithOptionals(
      __typename = __typename,
      optionalItemA = optionalItemA,
      optionalItem3 = optionalItem3
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ItemWithOptionals) {
    writer.name(StringTable.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
    // No name is written before the part adapters, so their fields go into the same JSON object as
    // __typename, and a null part adds nothing.
    if (value.optionalItemA != null) {
       StringHolderAdapter.toJson(writer, customScalarAdapters, value.optionalItemA)
    }
    if (value.optionalItem3 != null) {
      OptionalPairAdapter2.toJson(writer, customScalarAdapters, value.optionalItem3)
    }
  }
}
