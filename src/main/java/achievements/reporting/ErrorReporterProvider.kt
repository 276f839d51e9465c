package achievements.reporting

import app.achievements.AchievementStatus
import com.netflix.cl.model.game.AchievementActionType

/** Where the achievement client reports the failures of its calls. */
interface ErrorReporterProvider {
    fun report(status: AchievementStatus, actionType: AchievementActionType, details: String?, error: Exception)
}
