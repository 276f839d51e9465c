/*
 * Wraps a fixed achievement list as a ProgressSource whose state is always OK. Equality and hash
 * depend only on that list.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class DataResult(private val achievements: List<Achievement>) : ProgressSource {

    override fun getAchievements() = achievements

    override fun getState() = AchievementStatus.OK

    override fun equals(other: Any?) = other === this || other is DataResult && achievements == other.achievements

    override fun hashCode() = achievements.hashCode()

    override fun toString() = "$PREFIX$achievements)"

    private companion object {
        private val PREFIX: String = StringDecoder.decode("")
    }
}
