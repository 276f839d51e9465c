/*
 * Converts TokenData to and from a JSON object with one required string field, which fromJson
 * matches by name and write sends back out.
 */
package app.adapters2

import achievements.graphql.TokenData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter : Adapter<TokenData> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenData {
        var stringValue: String? = null

        while (true) {
            // Once selectName reports no further listed name, the token must have been read, or
            // stringValue!! throws NullPointerException. A repeated field overwrites the earlier
            // value.
            when (reader.selectName(SELECT_NAMES)) {
                0 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return TokenData(stringValue!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TokenData) {
        writer.name(StringTable.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TokenData) = this.write(writer,
        adapters, value)
}
