package app.achievements

import com.netflix.games.progression.achievements.Achievement

internal class StatusResult(override val state: AchievementStatus) : ProgressSource {

    override val achievements = emptyList<Achievement>()

    override fun equals(other: Any?) = other === this || other is StatusResult && state == other.state

    override fun hashCode() = state.hashCode()

    override fun toString() = "$PREFIX$state)"

    private companion object {
        private val PREFIX: String = StringDecoder.decode("")
    }
}
