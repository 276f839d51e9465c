/*
 * Pairs an achievement with an explicit AchievementStatus2 as an AchievementProvider. Two
 * instances are equal only when both the status and the achievement are equal, and hashCode mixes
 * those same two fields so equal instances hash alike.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

class StatusAchievement(private val status: AchievementStatus2, private val achievement: Achievement)
    : AchievementProvider {
    override fun getState(): AchievementStatus2 = status

    override fun getAchievement() = achievement

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StatusAchievement && status == other.status && achievement == other.achievement
    }

    /**
     * For example, a status hashing to 2 and an achievement hashing to 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int = 31 * status.hashCode() + achievement.hashCode()

    /**
     * The result reads prefix, status, middle text, achievement, then a closing parenthesis.
     */
    override fun toString() = toStringPrefix + status + toStringMiddle + achievement + ')'

    companion object {
        private lateinit var achievementParamName: String
        private lateinit var toStringPrefix: String
        private lateinit var toStringMiddle: String
        private lateinit var statusParamName: String
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(retry: Boolean) {
            if (retry) {
                initStrings(false)
            }
            achievementParamName = AchievementSync.decryptString("")
            toStringPrefix = AchievementSync.decryptString("")
            toStringMiddle = AchievementSync.decryptString("")
            statusParamName = AchievementSync.decryptString("")
        }
    }
}
