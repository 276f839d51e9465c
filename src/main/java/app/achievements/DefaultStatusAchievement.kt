/*
 * Wraps an achievement as an AchievementProvider whose state is always AchievementStatus2.DEFAULT.
 * Equality and hashing look only at the wrapped achievement. An instance is never equal to a
 * StatusAchievement, even one holding DEFAULT, because each equals checks for its own class.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

class DefaultStatusAchievement(private val achievement: Achievement) : AchievementProvider {
    private val status: AchievementStatus2 = AchievementStatus2.DEFAULT

    override fun getState(): AchievementStatus2 = status

    override fun getAchievement() = achievement

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DefaultStatusAchievement && achievement == other.achievement
    }

    override fun hashCode(): Int = achievement.hashCode()

    /**
     * The prefix is set by initStrings, which the companion's init runs before any instance is
     * built.
     */
    override fun toString(): String = toStringPrefix + achievement + ')'

    companion object {
        private lateinit var achievementParamName: String
        private lateinit var toStringPrefix: String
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
        }
    }
}
