/*
 * Carries one required string value as a fragment and renders it as text through StringJoiner,
 * using a prefix the companion sets when the class loads.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.StringJoiner

data class StringFragmentData(
    val `value`: String,
    ) : Fragment.Data {

    companion object {
        private lateinit var nullValueMessage: String
        private lateinit var prefix: String

        init { initStrings() }

        fun initStrings(lazy: Boolean = false) {
            if (lazy) { initStrings() }
            nullValueMessage = StringsData.decode("")
            prefix = StringsData.decode("")
        }
    }

    /**
     * The builder holds only the prefix; value and the closing parenthesis are handed to
     * StringJoiner.join.
     */
    override fun toString(): String = StringJoiner.join(
        StringBuilder()
            .append(prefix),
        value,
        ')',
    )
}
