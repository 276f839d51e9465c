/*
 * Reads an AchievementEdge in two passes over one JSON object. The first pass pulls out the
 * required __typename. The reader is then rewound so SevenFieldAdapter can read the whole object
 * again as the fragment. toJson writes __typename and then lets SevenFieldAdapter add its fields
 * to the same open object.
 */
package app.graphql5

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkAdapter3 : Adapter<AchievementEdge> {
    private val SELECTION_OPTIONS: List<String> = listOf(StringDecoder2.decode(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementEdge {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(SELECTION_OPTIONS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a __typename field this throws IllegalStateException before the rewind, so
        // SevenFieldAdapter is never called.
        checkNotNull(__typename) { StringDecoder2.decode("").toString() }

        // Read the same object again for the fragment fields
        reader.rewind()
        // Because of the rewind, SevenFieldAdapter starts from the first field of the object,
        // __typename included.
        val achievementDefinition = SevenFieldAdapter.fromJson(reader, customScalarAdapters)

        return AchievementEdge(__typename, achievementDefinition)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementEdge) {
        writer.name(StringDecoder2.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so SevenFieldAdapter's fields sit beside __typename
        // in one object.
        SevenFieldAdapter.toJson(writer, customScalarAdapters, value.achievementDefinition)
    }

    val SIZE = 8
}
