/*
 * Reads and writes a LinkRef that holds a GameErrorType and an optional ErrorSource. It has no
 * type-name field and no fragments, so no rewind is needed. Names are matched by their index in
 * RESPONSE_NAMES: 0 for the type and 1 for the source.
 */
package app.adapters2

import achievements.graphql.ErrorSource
import achievements.graphql.LinkRef
import app.graphql.input.GameErrorType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LinkAdapter: Adapter<LinkRef> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LinkRef {
        var type: GameErrorType? = null
        var source: ErrorSource? = null



        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
					// If nextString() returns null, the !! throws NullPointerException, so a JSON
					// null for the type is rejected.
					val __typename = reader.nextString()!!
					type = GameErrorType.safeValueOf(__typename)
				}
                1 -> source = NullableValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }



        // type!! throws if no name matched index 0, while a missing source simply stays null.
        return LinkRef(
            type!!,
            source
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LinkRef
    ) {

        writer.name(r2_2.GQC(""))
		// The enum is written as its rawValue string.
		writer.value(value.type.rawValue)


        writer.name(r2_2.GQC(""))
        // The nullable wrapper writes a null source as JSON null instead of leaving the field out.
        NullableValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.source)

    }

    private val RESPONSE_NAMES = listOf(
        r2_2.GQC(""),
        r2_2.GQC(""),
    )

    const val ADAPTER_VERSION = 8
}
