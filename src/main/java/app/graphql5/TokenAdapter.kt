/*
 * Converts TypenamePackage to and from JSON: a required type name and an optional package name.
 * fromJson takes the two fields in any order until selectName finds no further match, and toJson
 * writes both back in RESPONSE_NAMES order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenAdapter : Adapter<TypenamePackage> {
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): TypenamePackage {
        var typename: String? = null
        var packageName: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null is accepted here and leaves packageName null.
                1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Without a type name, !! throws NullPointerException; a missing package name just stays
        // null.
        return TypenamePackage(
            typename = typename!!,
            packageName = packageName
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TypenamePackage
    ) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringsData.decode(""))
        // A null packageName is still written, as a JSON null under its name.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.packageName)
    }

    private val RESPONSE_NAMES = listOf(
            "",
            ""
    ).map { text -> StringsData.decode(text) }
}
