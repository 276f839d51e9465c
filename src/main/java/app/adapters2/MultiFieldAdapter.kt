/*
 * Maps a LoginConfigurationItem to and from a JSON object with one required string and three
 * optional nested objects. fromJson assigns each field by its index in RESPONSE_NAMES, so the
 * order of the four names must match both the when branches and the order in which toJson writes
 * them. Nested objects go through obj().nullable(), which accepts JSON null. toJson writes all
 * four keys and emits null for absent objects.
 */
package app.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import achievements.graphql.LoginConfigurationItem
import achievements.graphql.NullableIntStringTriple
import achievements.graphql.SiteConfig
import achievements.graphql.TextValidationRule

object MultiFieldAdapter : Adapter<LoginConfigurationItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginConfigurationItem {
    var name: String? = null
    var siteConfig: SiteConfig? = null
    var validationRule: TextValidationRule? = null
    var intStringTriple: NullableIntStringTriple? = null
    // Keys may arrive in any order, and fields absent from the response keep their null starting
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> siteConfig = NameCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> validationRule = NumberTripleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> intStringTriple = NullableIntStringTripleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name!! throws NullPointerException when the response had no name field, since it is the only
    // required field here.
    return LoginConfigurationItem(
      name = name!!,
      siteConfig = siteConfig,
      validationRule = validationRule,
      intStringTriple = intStringTriple,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginConfigurationItem) {
    writer.name(r2_2.GQC(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(r2_2.GQC(""))
    NameCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.siteConfig)
    writer.name(r2_2.GQC(""))
    NumberTripleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.validationRule)
    writer.name(r2_2.GQC(""))
    NullableIntStringTripleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.intStringTriple)
  }

  private val RESPONSE_NAMES: List<String> = listOf(r2_2.GQC(""), r2_2.GQC(""), r2_2.GQC(""), r2_2.GQC(""))
}
