/*
 * Holds two strings as an ordered pair. equals compares first and then second, and hashCode is 31
 * times first's hash plus second's. toString places the separator between the two strings and
 * wraps them in a prefix and ')'. The companion fills the separator, prefix and parameter labels
 * through StringDecoder3 on first load.
 */
package app.graphql.input

class StringPair2(
    val first: String,
    val second: String
) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(first)
        append(separator)
        append(second)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPair2) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // The order of the two strings matters: hashes 1 and 2 give 33, while 2 and 1 give 63.
        val result = first.hashCode() * 31
        return second.hashCode() + result
    }

    companion object {
        private lateinit var firstParamName: String

        private lateinit var secondParamName: String

        private lateinit var toStringPrefix: String

        private lateinit var separator: String

        init {
            initStrings(false)
        }

        fun initStrings(invert: Boolean) {
            if (invert) initStrings(false)

            separator = StringDecoder3.decode("")

            firstParamName = StringDecoder3.decode("")

            secondParamName = StringDecoder3.decode("")

            toStringPrefix = StringDecoder3.decode("")
        }
    }
}
