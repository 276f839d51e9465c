/*
 * Converts a PageInfoWrapper to and from JSON: a required typename field plus a FlagsAdapter part
 * that is read from and written into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object WrapperAdapter5 : Adapter<PageInfoWrapper> {
  private val OBFUSCATED_PAIR_PLACEHOLDER: List<String> = listOf(
      StringsData.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageInfoWrapper {
    var typename: String? = null
    // Only the typename is picked out on this pass. Any other index ends the loop.
    while (true) {
      when (reader.selectName(OBFUSCATED_PAIR_PLACEHOLDER)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename raises IllegalStateException before the flags part is read.
    if (typename == null) {
      throw IllegalStateException(StringsData.decode("").toString())
    }

    // The fragment reads the same object again from the start.
    reader.rewind()
    // The flags part is read every time, with no typename check, unlike the fragments in
    // ItemDataAdapter.
    val pageInfo = FlagsAdapter.fromJson(reader, customScalarAdapters)
    return PageInfoWrapper(
      typename = typename,
      pageInfo = pageInfo
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PageInfoWrapper
  ) {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The flags fields follow the typename in the same object, and no nested object is opened for
    // them.
    FlagsAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
