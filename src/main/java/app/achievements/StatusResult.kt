/*
 * Carries only an AchievementStatus as a ProgressSource, reporting an empty achievement list
 * rather than null. Equality and hash depend on the status alone.
 */
package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class StatusResult(private val state: AchievementStatus) : ProgressSource {

    override fun getState() = state

    override fun getAchievements() = emptyList<Achievement>()

    override fun equals(other: Any?) = other === this || other is StatusResult && state == other.state

    override fun hashCode() = state.hashCode()

    override fun toString() = "$PREFIX$state)"

    private companion object {
        private val PREFIX: String = StringDecoder.decode("")
    }
}
