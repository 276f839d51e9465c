/*
 * Wraps one nullable impression token string. Two instances are equal when their tokens are equal
 * or both null, and a null token hashes as 0.
 */
package app.graphql5

import util.StringJoiner

class ImpressionToken(
  val impressionToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionToken) return false
        if (impressionToken != other.impressionToken) return false
        return true
    }
    override fun hashCode(): Int {
        return impressionToken?.hashCode() ?: 0
    }
    /**
     * The companion's init block sets the prefix through initStrings before any instance can call
     * this.
     */
    override fun toString(): String = StringJoiner.appendAndBuild(StringBuilder(toStringPrefix), impressionToken, ')')
    companion object {
        private lateinit var toStringPrefix: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
        }
        init {initStrings(false)}
    }
}
