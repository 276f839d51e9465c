package achievements.sync

import achievements.cache.AchievementCache
import achievements.client.AchievementContext
import achievements.client.AchievementFetcher
import achievements.client.AchievementOutcome
import achievements.client.AchievementSynchronizer
import achievements.data.AchievementCategory
import achievements.data.AchievementRepository
import android.content.Context

/**
 * The achievement sync of a profile: its achievements are fetched from the server into the repository, then the
 * unlocked ones that are not marked read yet get their read receipts, and what the server confirms is stored.
 */
class AchievementNotifier {

    /** Fetches the profile's achievements from the server and stores them over the stored ones. */
    suspend fun fetch(guid: String, context: Context, repository: AchievementRepository, gateway: AchievementContext) {
        val outcome = AchievementFetcher(guid, gateway.repository, gateway.reporter).fetchAchievements()
        outcome.achievements?.let { repository.merge(guid, it) }
    }

    /** Sends the read receipts of the profile's pending achievements and stores the entries the server marked read. */
    suspend fun login(guid: String, repository: AchievementRepository, gateway: AchievementContext, cache: AchievementCache) {
        val pending = repository.fetchAchievements(guid).filter { AchievementCategory.isPending(it.visibility) }
        if (pending.isNotEmpty()) {
            val outcomes = AchievementSynchronizer(guid, pending, gateway.repository, gateway.reporter).syncAchievements()
            repository.saveAchievements(outcomes.mapNotNull { (it as? AchievementOutcome.SuccessOutcome)?.achievement })
        }
        cache.store(repository.fetchAchievements(guid))
    }

    suspend fun checkAndNotify(
        guid: String?,
        context: Context,
        repository: AchievementRepository,
        gateway: AchievementContext,
        cache: AchievementCache,
    ) {
        guid ?: return
        fetch(guid, context, repository, gateway)
        login(guid, repository, gateway, cache)
    }

    companion object {
        @JvmField
        val policy = AchievementNotifier()
    }
}
