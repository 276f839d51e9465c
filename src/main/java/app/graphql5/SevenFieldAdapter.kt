/*
 * Converts a seven-field detail fragment between Apollo JSON and DetailFragment. fromJson fills
 * one local per selectionNames index as the fields arrive in any order, then builds the object
 * positionally, and toJson writes the properties back in that same index order. Fields 0, 1 and 3
 * are required strings, fields 2, 4 and 5 accept any JSON value or null, and field 6 is an
 * optional Int.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SevenFieldAdapter : Adapter<DetailFragment> {
    private val selectionNames = listOf(StringsData.decode(""), StringsData.decode(""),  StringsData.decode(""),  StringsData.decode(""),
            StringsData.decode(""),  StringsData.decode(""),  StringsData.decode(""))

    val bufferSize = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailFragment {
        var id: String? = null
        var name: String? = null
        var first: Any? = null
        var url: String? = null
        var second: Any? = null
        var third: Any? = null
        var count: Int? = null
        // The loop stops when selectName returns a value outside 0..6, and any field not seen
        // stays null.
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> first = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> second = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                5 -> third = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                6 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        val cName = DetailFragment.missingMessage

        // The arguments are positional: name lands where toJson later reads title, first where it
        // reads thirdParty, url at websiteURL, second at typename, third at typeInfo and count at
        // checksum. A missing id, name or url makes its !! throw NullPointerException.
        return DetailFragment(id!!, name!!, first, url!!, second, third, count)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailFragment) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(StringsData.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thirdParty)
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.websiteURL)
        writer.name(StringsData.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringsData.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.typeInfo)
        writer.name(StringsData.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.checksum)
    }
}
