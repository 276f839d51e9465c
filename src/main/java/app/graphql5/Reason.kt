/*
 * Wraps one nullable reason string with value equality. Equal strings or two nulls compare equal,
 * and null hashes as 0.
 */
package app.graphql5

import util.StringJoiner

class Reason(
  val reason: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reason) return false
        if (reason != other.reason) return false
        return true
    }
    override fun hashCode(): Int {
        return reason?.hashCode() ?: 0
    }
    /**
     * The companion init runs initStrings and sets the prefix before any instance exists.
     */
    override fun toString(): String = StringJoiner.appendAndBuild(StringBuilder(toStringPrefix), reason, ')')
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
