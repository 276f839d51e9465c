/*
 * Converts AppRequirements to and from JSON: four optional integers, a required package name and
 * an optional store URL. fromJson fills local slots as matching names appear, in any order, and
 * then builds the object. toJson writes all six fields in the RESPONSE_NAMES order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<AppRequirements> {
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): AppRequirements {
        var minMemoryGb: Int? = null
        var minSdkVersion: Int? = null
        var packageSizeInMb: Int? = null
        var numProcessors: Int? = null
        var packageName: String? = null
        var appStoreUrl: String? = null

        loop@while (true) {
            // Indices 0 to 5 map to the RESPONSE_NAMES entries in order, so reordering that list
            // without reordering these branches would put values into the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, so an explicit null and a missing field
                // both leave the slot null.
                0 -> minMemoryGb = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> minSdkVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> packageSizeInMb = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> numProcessors = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the other five fields, this one is read with the non-null StringAdapter.
                4 -> packageName = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> appStoreUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only packageName is required: if it never appears, !! throws NullPointerException, while
        // the other five values default to null.
        return AppRequirements(
                minMemoryGb = minMemoryGb,
                minSdkVersion = minSdkVersion,
                packageSizeInMb = packageSizeInMb,
                numProcessors = numProcessors,
                packageName = packageName!!,
                appStoreUrl = appStoreUrl
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AppRequirements
    ) {
        writer.name(StringsData.decode(""))
        // A null minMemoryGb is written as a JSON null under its name instead of being left out,
        // and the same holds for each nullable field below.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minMemoryGb)
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.minSdkVersion)
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.packageSizeInMb)
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numProcessors)
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.packageName)
        writer.name(StringsData.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appStoreUrl)
    }

    private val RESPONSE_NAMES = listOf(
            "",
            "",
            "",
            "",
            "",
            ""
    ).map { text -> StringsData.decode(text) }
}
