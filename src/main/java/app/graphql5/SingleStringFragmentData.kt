/*
 * Holds one non-null string of a GraphQL fragment result, with value equality, equal hashes for
 * equal strings, and a text form built from a companion prefix.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.StringJoiner

class SingleStringFragmentData(
        val value: String
) : Fragment.Data {
    override fun equals(other: Any?) = this === other || other is SingleStringFragmentData &&
            value == other.value
    override fun hashCode() = value.hashCode()

    override fun toString(): String = StringJoiner.appendClosing(StringBuilder(prefixText), value, ')')

    companion object {
        private lateinit var prefixText: String

        internal lateinit var nullMessage: String

        // The prefix is lateinit, so this block sets it when the companion initialises, before
        // toString can read it.
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nullMessage = StringsData.decode("")
            prefixText = StringsData.decode("")
        }
    }
}
