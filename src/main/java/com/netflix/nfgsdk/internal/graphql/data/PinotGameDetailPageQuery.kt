/*
 * Apollo query for one game's detail page, by video id and artwork input. serializeVariables
 * writes those two values. The private DataAdapter reads or writes the single game field of the
 * answer and passes the game's content to GameRefAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data

import achievements.graphql.GameRef
import achievements.graphql.decode
import app.adapters.ObjectInputAdapter
import app.adapters2.GameRefAdapter
import app.graphql.input.ObjectTypeHolder34
import app.graphql.input.OptionalQuintuple
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// A game's detail page that app/graphql4/GameDetailFetcher issues; the game in its answer is read by GameRefAdapter.
data class PinotGameDetailPageQuery(val videoId: Int, val artworkInput: OptionalQuintuple) : Query<PinotGameDetailPageQuery.Data> {
    /**
     * game is null when the answer's field is JSON null or never appears.
     */
    data class Data(val game: Game?) : Query.Data

    data class Game(val __typename: String, val unifiedEntityId: String, val onGame: GameRef)

    override fun id(): String = decode("")
    override fun name(): String = decode("")
    /**
     * Always throws IllegalStateException through error(), so the query text cannot be read here.
     */
    override fun document(): String = error(decode(""))
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * Writes the video id as an int and then the artwork input through ObjectInputAdapter,
         * each under its own decoded name.
         */
        writer.name(decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, videoId)
        writer.name(decode(""))
        ObjectInputAdapter.obj().toJson(writer, customScalarAdapters, artworkInput)
    }
    override fun adapter(): Adapter<Data> = DataAdapter.obj()
    /**
     * Built with no selections set, only a name and ObjectTypeHolder34's object type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(decode(""), ObjectTypeHolder34.objectType).build()

    private object DataAdapter : Adapter<Data> {
        // Holds the one field name that selectName matches; index 0 stands for the game.
        private val names = listOf(decode(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var game: Game? = null
            // Reads until selectName gives anything but 0. A repeated game field overwrites the
            // earlier value.
            while (true) {
                when (reader.selectName(names)) {
                    // nullable() turns a JSON null into a null Game instead of failing.
                    0 -> game = GameRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(game)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the one field under its name; the nullable wrapper writes a null game as JSON
            // null.
            writer.name(decode(""))
            GameRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
        }
    }
}
