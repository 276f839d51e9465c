/*
 * Converts OptionalItem3, whose two fields are both optional: a FourthStringScalar read by
 * FourthStringAdapter and a StringValue2 object read by NullableStringHolderAdapter3. fromJson
 * assigns each by its index in RESPONSE_NAMES regardless of order, and toJson writes both in list
 * order, emitting nulls rather than skipping fields.
 */
package app.adapters2

import achievements.graphql.OptionalItem3
import achievements.graphql.StringValue2
import app.graphql.input.FourthStringScalar
import app.adapters.FourthStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalPairAdapter2 : Adapter<OptionalItem3> {
  private val RESPONSE_NAMES = listOf(
  StringDecoder.decode(""),
  StringDecoder.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalItem3 {
    var value: FourthStringScalar? = null
    var field: StringValue2? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // nullable() consumes a JSON null itself, so FourthStringAdapter is only called for
          // non-null values.
          value = FourthStringAdapter.nullable().fromJson(reader, customScalarAdapters)
        }

        1 -> {
          // Unlike the obj(true) calls in NamedTextAdapter and TextCountObjectAdapter, this obj()
          // is unbuffered, so NullableStringHolderAdapter3 reads straight from the stream.
          field = NullableStringHolderAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    return OptionalItem3(value=value, field=field)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalItem3) {
    writer.name(StringDecoder.decode(""))
    FourthStringAdapter.nullable().toJson(writer, customScalarAdapters, value.value)
    writer.name(StringDecoder.decode(""))
    NullableStringHolderAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.field)
  }
}
