/*
 * Holds one base64Data string, and equality and hash code are taken from that string alone, so two
 * instances with the same text are equal. toString puts a decoded prefix before the string and
 * closes with ')'.
 */
package app.graphql5

import util.StringJoiner

class EncodedData(
  val base64Data: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncodedData) return false
        if (base64Data != other.base64Data) return false
        return true
    }
    override fun hashCode(): Int {
        return base64Data.hashCode()
    }
    override fun toString(): String = StringJoiner.appendAndBuild(StringBuilder(toStringPrefix), base64Data, ')')
    companion object {
        private lateinit var paramNameBase64Data: String
        private lateinit var toStringPrefix: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            // With force set, the non-forced pass runs first and the fields are then assigned a
            // second time.
            if (force) initStrings(false)
            toStringPrefix = StringDecoder.decode(""); paramNameBase64Data = StringDecoder.decode("")
        }
        init {initStrings(false)}
    }
}
