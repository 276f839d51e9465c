/*
 * Holds three nullable parts of a fragment result, header, body and footer, and treats two
 * instances as equal only when all three match. The labels used by toString live in companion
 * fields that are decoded when the companion is initialized, so they are set before any instance
 * can be printed.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class DetailsData(

    val header: GameNode?,

    val body: TypenameAction?,

    val footer: IconWrapper?

    ) : Fragment.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DetailsData) return false

        if (header != other.header) {
            return false
        }
        if (body != other.body) {
            return false
        }
        if (footer != other.footer) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {

        // Null parts hash to 0; with all three null the result is (0*31+0)*31+0 = 0.
        var result = header.hashCode()
        result = result * 31 + body.hashCode()
        result = result * 31 + footer.hashCode()

        return result
    }

    /**
     * Output is prefix, header, first separator, body, second separator, footer, then ')'.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(prefix)
            append(header)
            append(firstSeparator)
            append(body)
            append(secondSeparator)
            append(footer)
            append(')')
        }.toString()
    }

    companion object {

        init {

            initStrings(false)
        }

        private lateinit var prefix: String

        private lateinit var firstSeparator: String

        private lateinit var secondSeparator: String

        /**
         * With initialize true the fields are assigned twice, each time to the same decoded
         * values.
         */
        @JvmStatic
        fun initStrings(initialize: Boolean) {

            if (initialize) {
                initStrings(false)
            }

            secondSeparator = StringDecoder2.decode("")

            prefix = StringDecoder2.decode("")

            firstSeparator = StringDecoder2.decode("")
        }
    }
}
