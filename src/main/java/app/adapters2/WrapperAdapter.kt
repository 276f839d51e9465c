/*
 * Converts AccountPayload to and from a JSON object with one required field holding an
 * AccountRecord, and hands the nested object to StringAndEntryAdapter in both directions.
 */
package app.adapters2

import achievements.graphql.AccountPayload
import achievements.graphql.AccountRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object WrapperAdapter : Adapter<AccountPayload> {

    private val SELECT_NAMES: List<String> = listOf(StringTable.decodeString(""))

    const val DEFAULT_SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPayload {
        var nested: AccountRecord? = null

        while (true) {
            when (reader.selectName(SELECT_NAMES)) {
               // obj(true) wraps the nested adapter with object begin and end handling and
               // buffering. There is no nullable(), so the field is expected to hold an object,
               // and if the field is absent nested!! throws.
               0 -> nested = StringAndEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> return AccountPayload(nested!!)
            }
        }
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountPayload) {
        writer.name(StringTable.decodeString(""))
        // The write path uses the same obj(true) chain as the read path, so the record goes
        // through the same adapter in both directions.
        StringAndEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.accountRecord)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AccountPayload) = this.write(writer,
        adapters, value)
}
