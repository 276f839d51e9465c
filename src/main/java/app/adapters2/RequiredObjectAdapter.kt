/*
 * Reads and writes a RequiredObject whose single Details field must be present, and hands the
 * nested object to DetailsAdapter.
 */
package app.adapters2

import achievements.graphql.Details
import achievements.graphql.RequiredObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RequiredObjectAdapter : Adapter<RequiredObject> {

    private val RESPONSE_NAMES = listOf(r2_2.GQC(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequiredObject {
        var details: Details? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is not buffered here, so the nested object is read straight from the
                // stream. Unlike the optional holders, there is no nullable() wrapper.
                0 -> details = DetailsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! turns an absent field into a NullPointerException.
        return RequiredObject(
            details = details!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequiredObject) {
        writer.name(r2_2.GQC(""))
        DetailsAdapter.obj().toJson(writer, customScalarAdapters, value.details)
    }
}
