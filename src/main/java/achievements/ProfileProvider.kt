/*
 * Offers the current profile's stored achievement entries to the screens as flows. load finds the
 * profile through the platform's UserAgent, reads that profile's entries from the sync's
 * repository and turns each one into an Achievement. fetch sorts that list, and
 * getAchievementCount counts it. Each collection of either flow runs load again on the IO
 * dispatcher and emits a single value.
 */
package achievements

import app.achievements.AchievementSync
import app.wrapper.ItemList
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.text.ZenvaDexService

/** The screens' achievements: the current profile's entries that the account agent's sync keeps on the device. */
class ProfileProvider(private val accountAgent: AchievementSync?) : AchievementsRepo {

    private suspend fun load(): List<Achievement> {
        // If any link is missing (the sync, the platform, the registry, the agent or the profile
        // guid), load returns an empty list rather than an error.
        val sync = accountAgent ?: return emptyList()
        val guid = NetflixPlatformProvider.netflixPlatform?.agentRegistry
            ?.findAgent(UserAgent::class.java)?.currentProfileGuid ?: return emptyList()
        return sync.repository.fetchAchievements(guid).map { it.toAchievement() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetch(sortBy: ItemList) = flow {
        // The comparators are chained with then, so the first one decides and later ones only
        // break ties. An empty list leaves order null, and the repository's order is kept.
        val order = sortBy.items.map { it as Comparator<Achievement> }.reduceOrNull { a, b -> a.then(b) }
        emit(load().let { if (order == null) it else it.sortedWith(order) })
    }.flowOn(Dispatchers.IO)

    override fun getAchievementCount() = flow {
        val all = load()
        // Only entries that are not locked map to the unlocked status. With three entries of which
        // one is unlocked, the count is (1, 3), and hidden entries still count toward the total.
        emit(AchievementCount(all.count { it.status is AchievementStatus.UnlockedAchievementStatus }, all.size))
    }.flowOn(Dispatchers.IO)

    private fun AchievementEntry.toAchievement() = Achievement(
        title,
        subtitle ?: title,
        (if (visibility.isLocked) lockedText else unlockedText) ?: "",
        imageUrl,
        if (visibility.isLocked) {
            AchievementStatus.HiddenAchievementStatus(ZenvaDexService(), visibility.isHidden)
        } else {
            // An unlockedAt of zero or null gives no date. A null markedReadAt counts as zero,
            // which reads as unread.
            AchievementStatus.UnlockedAchievementStatus(unlockedAt?.takeIf { it > 0 }?.let(::Date), (markedReadAt ?: 0) > 0)
        },
    )
}
