/*
 * fetchProgress fetches the profile's entries through AchievementFetcher with the stored client,
 * keeps them in the cache and maps them to Achievement values. fetchAchievement and unlock then
 * pick one entry by name from that list, and refreshAchievements hands the stored repository and
 * client to AchievementNotifier. The three volatile fields start null, and calls made before they
 * are set return ERROR or do nothing.
 */
package app.achievements

import achievements.cache.AchievementCache
import achievements.client.AchievementContext
import achievements.client.AchievementFetcher
import achievements.data.AchievementRepository
import achievements.sync.AchievementNotifier
import android.content.Context
import androidx.core.content.ContextCompat
import app.logging.GamesLogger
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The achievements of the current profile for AchievementsClient. Once the platform is ready (UserAgentListener)
 * it has the user agent and the account agent's repository and client; the achievements come from the server
 * (AchievementFetcher) and are kept in [cache].
 */
class AchievementsDataSource(
    private val context: Context,
    platform: NetflixPlatform,
    private val logger: GamesLogger,
    private val dispatcher: CoroutineDispatcher,
    private val tag: String,
    private val cache: AchievementCache,
) : AchievementsRepository {

    /** Hands out the platform's agents. */
    fun interface AgentLookup {
        fun provide(): Any?
    }

    /**
     * platform.agents() is only called when provide() runs, so each call sees the platform's
     * agents at that moment.
     */
    val agentProvider = AgentLookup { platform.agents() }

    /**
     * Volatile, so a value written on one thread is seen by coroutines that read it on another.
     */
    @Volatile
    var userAgent: UserAgent? = null

    @Volatile
    var repository: AchievementRepository? = null

    @Volatile
    var graphQlClient: AchievementContext? = null

    /**
     * Both registrations run in the constructor, so the listener and the receiver hold this
     * instance from the start; with RECEIVER_EXPORTED the receiver can also get broadcasts sent by
     * other apps.
     */
    init {
        platform.addListener(UserAgentListener(this))
        ContextCompat.registerReceiver(context, CommandReceiver(this), CommandReceiver.intentFilter(), ContextCompat.RECEIVER_EXPORTED)
    }

    override suspend fun fetchProgress(): ProgressSource {
        // Without a client nothing is fetched, and the result is ERROR.
        val client = graphQlClient ?: return StatusResult(AchievementStatus.ERROR)
        // The profile guid is passed as null while no user agent is set.
        val outcome = AchievementFetcher(userAgent?.currentProfileGuid, client.repository, cache).fetchAchievements()
        // A fetch with no entries returns the outcome's status; otherwise the entries are stored
        // in the cache, and two entries, for example, give two Achievement values in the same
        // order.
        val entries = outcome.achievements ?: return StatusResult(outcome.status)
        cache.store(entries)
        return DataResult(entries.map { Achievement(it.title, it.visibility.isLocked) })
    }

    /** The achievement's current state: held when it is unlocked, locked, or unknown. */
    override suspend fun unlock(achievementId: String): AchievementProvider = fetchAchievement(achievementId)

    suspend fun fetchAchievement(eventName: String): AchievementProvider {
        val progress = fetchProgress()
        // Names must match exactly. With no match the status is UNKNOWN_ACHIEVEMENT if the fetch
        // was OK, else the fetch's own status (a NETWORK_ERROR fetch gives NETWORK_ERROR); a
        // locked placeholder carries the requested name.
        val achievement = progress.achievements.firstOrNull { it.name == eventName }
            ?: return StatusAchievement(if (progress.state == AchievementStatus.OK) AchievementStatus.UNKNOWN_ACHIEVEMENT else progress.state, Achievement(eventName, true))
        return if (achievement.isLocked) StatusAchievement(AchievementStatus.LOCKED, achievement) else DefaultStatusAchievement(achievement)
    }

    override suspend fun showPanel() {
        // Nothing happens when the user agent, its client context or its UI is null.
        userAgent?.clientContext?.ui?.completeShowAchievementsPanelFlow()
    }

    suspend fun refreshAchievements() {
        // Each volatile field is read once into a local, so a concurrent write cannot change it
        // during the call; if either one is missing, the sync is skipped.
        val repository = repository ?: return
        val client = graphQlClient ?: return
        AchievementNotifier.policy.checkAndNotify(userAgent?.currentProfileGuid, context, repository, client, cache)
    }

    companion object {
        /** Starts the current profile's achievement sync. */
        fun syncAchievements(manager: AchievementsDataSource) {
            // Returns at once, and the refresh runs on this data source's dispatcher in a new
            // scope.
            CoroutineScope(manager.dispatcher).launch { manager.refreshAchievements() }
        }
    }
}
