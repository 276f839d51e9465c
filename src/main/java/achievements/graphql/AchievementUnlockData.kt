/*
 * Holds a GraphQL mutation result as a list of AchievementUnlock entries, and compares and hashes
 * instances by that list alone. The companion sets its lateinit strings from decode when it is
 * first initialized, and toString reads the prefix from there.
 */
package achievements.graphql

import util.StringJoiner
import com.apollographql.apollo3.api.Mutation

public class AchievementUnlockData(
    public val achievementsUnlocked: List<AchievementUnlock>,
): Mutation.Data {

    /**
     * The builder passed to StringJoiner.join already holds the prefix; the list and ')' are
     * handed over as the body and the closing character.
     */
    override fun toString(): String = 
        StringJoiner.join(StringBuilder(toStringPrefix), achievementsUnlocked, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementUnlockData) return false
        val that = other
        return  achievementsUnlocked == that.achievementsUnlocked
    }

    override fun hashCode(): Int {
        var result = achievementsUnlocked.hashCode()
        return result
    }
    companion object {
        private lateinit var achievementsUnlockedCheckName: String
        private lateinit var toStringPrefix: String

        // Loads the strings used by the null check and toString.
        @JvmStatic
        fun initStrings(isNested: Boolean) {
            // With isNested true the inner call sets every field first, and the assignments below
            // then overwrite them.
            if (isNested) {
                initStrings(false)
            }
        achievementsUnlockedCheckName = decode("")
        toStringPrefix = decode("")
        }

        /**
         * Runs on first access to the companion, so the lateinit fields are set before toString
         * reads them; an unset lateinit would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

    }
}
