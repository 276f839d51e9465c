/*
 * Reads a TypedImage by first scanning for its type name and then letting PairAdapter3 parse the
 * whole object again. Writing emits the type name followed by PairAdapter3's fields. Because the
 * reader rewinds between the two passes, both of them see every key.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SingleFieldJsonAdapter : Adapter<TypedImage> {
  private  val fieldNames:List<String> = listOf(StringsData.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypedImage {
    var __typename:String? = null
    loop@while (true) {

              when (reader.selectName(fieldNames)) {
                0 -> __typename=StringAdapter.fromJson(reader,
            customScalarAdapters)
                else -> break@loop
              }
            }
    // An object without the type-name key fails here with IllegalStateException, before any
    // fragment parsing starts.
    check(__typename!=null) {StringsData.decode("")}
    // The fragment adapter reads the same object again from the start
    reader.rewind()

    return TypedImage(
      __typename,
      PairAdapter3.fromJson(reader, customScalarAdapters)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypedImage,
  ): Unit  {
    writer.name(StringsData.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PairAdapter3.toJson(writer, customScalarAdapters, value.basicImage)
  }
}
