/*
 * Reads and writes a Label, whose only field is the message object; that object is delegated to
 * MessageAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LabelAdapter : Adapter<AlertFields.Label> {
    private val RESPONSE_NAMES: List<String> = listOf(AlertSummaryAdapter.decrypt(""))

    /**
     * message stays null if its name is missing. obj(true) buffers the nested object, which
     * MessageAdapter needs because it rewinds the reader after finding the typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Label {
        var message: AlertFields.Message2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = MessageAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                )
                else ->
                    return AlertFields.Label(message)
            }
        }
    }

    /**
     * Writes the single message name and value; opening and closing the enclosing object is left
     * to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Label) {
        writer.name(AlertSummaryAdapter.decrypt(""))
        MessageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
    }
}
