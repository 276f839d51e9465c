/*
 * Adapts the callback-style AchievementsApi onto a suspending achievements source. Each request is
 * launched in this object's own coroutineContext, logged, and turned into a NetflixResult. The
 * callback is then invoked from a coroutine launched on Dispatchers.Main. A status of OK with a
 * payload becomes data, OK with a null payload becomes error -1, and any other status becomes an
 * error carrying that status's code.
 */
package app.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.util.Logger
import app.logging.GamesLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AchievementsClient(
    repository: AchievementsRepository,
    logger: GamesLogger,
    override val coroutineContext: CoroutineContext
) : AchievementsApi, CoroutineScope {

    @JvmField
    val repository: AchievementsSource = repository

    @JvmField
    val logger: Logger = logger

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        launch {
            val result = repository.fetchProgress()
            logger.debug(LOG_TAG, "$MSG_ACHIEVEMENTS_RESULT${result.state}$MSG_ACHIEVEMENTS_COUNT${result.achievements?.size})")
            val netflixResult = if (result.state == AchievementStatus.OK)
                result.achievements?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-1)
            else
                NetflixResult.withError(result.state.code)
            // The child coroutine switches to the main dispatcher, so the callback runs on the
            // main thread whatever dispatcher coroutineContext uses for the fetch.
            launch(Dispatchers.Main) { callback.onResult(netflixResult) }
        }
    }

    override fun showAchievementsPanel() {
        logger.debug(LOG_TAG, MSG_OPEN_PANEL)
        // Only the panel call is made, on the main dispatcher, and no result is reported back.
        launch(Dispatchers.Main) { repository.showPanel() }
    }

    override fun unlockAchievement(achievementId: String, callback: Callback<Achievement>) {
        launch {
            val result = repository.unlock(achievementId)
            logger.debug(LOG_TAG, "$MSG_UNLOCK_RESULT${result.state}$MSG_UNLOCK_ACHIEVEMENT${result.achievement}")
            val netflixResult = if (result.state == AchievementStatus.OK)
                // This uses the same folding as getAchievements; for example, an OK state with a
                // null achievement yields withError(-1).
                result.achievement?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-1)
            else
                NetflixResult.withError(result.state.code)
            launch(Dispatchers.Main) { callback.onResult(netflixResult) }
        }
    }

    private companion object {
        private val LOG_TAG: String = StringDecoder.decode("")
        private val MSG_UNLOCK_RESULT: String = StringDecoder.decode("")
        private val MSG_UNLOCK_ACHIEVEMENT: String = StringDecoder.decode("")
        private val MSG_ACHIEVEMENTS_RESULT: String = StringDecoder.decode("")
        private val MSG_ACHIEVEMENTS_COUNT: String = StringDecoder.decode("")
        private val MSG_OPEN_PANEL: String = StringDecoder.decode("")
    }
}
