/*
 * Reads and writes GameNode, a value whose optional parts depend on its __typename. fromJson first
 * scans the object only for __typename. It then rewinds the reader and hands the whole object to
 * RecordAdapter2 and ContainerAdapter, each only if the possibleTypes evaluation accepts the
 * typename. writeValue mirrors this by writing __typename and then the fields of each present part
 * into the same object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ConditionalActionAdapter : Adapter<GameNode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameNode {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without a typename neither part can be chosen, so a missing __typename fails with
        // IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException(StringsData.decode("").toString())
        }

        // Each rewind returns to the start of the object so the next adapter sees every field,
        // including ones the typename loop passed over. Both checks can pass, giving a GameNode
        // with both parts set.
        reader.rewind()
        val game = if (possibleTypes(StringsData.decode("")).evaluate(
                customScalarAdapters.variables(),
                __typename,
            )
        ) RecordAdapter2.fromJson(reader, customScalarAdapters) else null
        reader.rewind()
        val subGameInfo = if (possibleTypes(StringsData.decode("")).evaluate(
                customScalarAdapters.variables(),
                __typename,
            )
        ) ContainerAdapter.fromJson(reader, customScalarAdapters) else null

        return GameNode(
            __typename = __typename,
            onGame = game,
            subGameInfo = subGameInfo,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameNode) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameNode) {
        writer.name(StringsData.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Parts are written without opening a new object, so their fields sit next to __typename.
        // A null part writes nothing.
        if (value.onGame != null) {
            val game = value.onGame
            RecordAdapter2.toJson(writer, customScalarAdapters, game)
        }
        if (value.subGameInfo != null) {
            val subGameInfo = value.subGameInfo
            ContainerAdapter.toJson(writer, customScalarAdapters, subGameInfo)
        }
    }

    private val RESPONSE_NAMES: List<String> = listOf(StringsData.decode(""))
    const val SIZE = 8
}
