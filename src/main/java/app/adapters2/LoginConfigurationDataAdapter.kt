/*
 * Reads and writes the Data of a login configuration query, which holds two independent, nullable
 * fields: a configuration object and a list of country entries. Unlike the conditional adapters,
 * it uses no type name and no rewind. fromJson fills each field as its name is selected, and
 * writeValue always writes both names.
 */
package app.adapters2

import achievements.graphql.LoginConfigurationItem
import achievements.graphql.PhoneCountryCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data

object LoginConfigurationDataAdapter : Adapter<Data> {
  private val FIELD_NAMES = listOf(StringTable.decodeString(""), StringTable.decodeString(""))

  const val FIELD_COUNT = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Either field stays null when its name never appears in the input.
    var ngpLoginConfiguration: LoginConfigurationItem? = null
    var countries: List<PhoneCountryCode?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> ngpLoginConfiguration = MultiFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The adapter chain allows both a null list and null elements inside it. For example, [a,
        // null] yields a two-element list whose second entry is null.
        1 -> countries = TypedFragmentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      ngpLoginConfiguration = ngpLoginConfiguration,
      countries = countries
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    writer.name(StringTable.decodeString(""))
    MultiFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.ngpLoginConfiguration)
    writer.name(StringTable.decodeString(""))
    TypedFragmentAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.countries)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
