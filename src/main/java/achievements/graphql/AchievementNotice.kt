/*
 * Carries an achievement name with an optional message, compared by value on both. Its text
 * constants are set once by the companion's init block before any toString call can read them.
 */
package achievements.graphql

import util.StringJoiner

class AchievementNotice
(val achievementName: String, val message: String?) {
    companion object {
        internal lateinit var toStringPrefix: String
        internal lateinit var achievementNameNullMessage: String
        internal lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            achievementNameNullMessage = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
        }
    }

    override fun toString(): String {
        return StringJoiner.appendAndClose(
            StringBuilder(toStringPrefix).append(achievementName).append(toStringSeparator),
            message, ')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AchievementNotice) {
            return false
        }
        if (achievementName != other.achievementName) {
            return false
        }
        // Kotlin's != on nullable strings is null-aware, so null against null passes and null
        // against any text fails.
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = achievementName.hashCode()
        // A null message adds 0, so two notices with the same name and no message hash alike. This
        // matches equals, which treats two null messages as equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
