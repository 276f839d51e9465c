/*
 * Synchronises achievements for the profile currently held by the user agent, reading that
 * profile's guid each time it is needed. One path asks the shared policy object to fetch into the
 * repository, then reads the stored entries back. The other merges a supplied list, keeps entries
 * whose visibility counts as pending, saves them stamped and set to SYNCED, and may then call
 * login on the policy. Both paths skip the repository work when no profile guid is available.
 */
package achievements.sync

import android.content.Context
import achievements.cache.AchievementCache
import achievements.client.AchievementContext
import achievements.data.AchievementCategory
import achievements.data.AchievementRepository
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

class AchievementSyncer(
    @JvmField val context: Context,
    @JvmField val userAgent: UserAgent?,
    @JvmField val achievementRepository: AchievementRepository,
    gateway: AchievementContext,
    settings: AchievementCache
) {
    @JvmField
    val gateway: AchievementContext = gateway

    @JvmField
    val settings: AchievementCache = settings

    companion object {
        @JvmField
        val companion = AchievementNotifier.policy
    }

    /**
     * With no user agent or guid, this returns an empty list; otherwise the fetch runs first, so
     * the read that follows sees its results.
     */
    suspend fun syncCurrentProfile(): List<AchievementEntry> {
        val profileGuid = userAgent?.currentProfileGuid ?: return emptyList()
        companion.fetch(profileGuid, context, achievementRepository, gateway)
        return achievementRepository.fetchAchievements(profileGuid)
    }

    suspend fun syncAchievements(list: ArrayList<AchievementEntry>, skipLogin: Boolean) {
        val profileGuid = userAgent?.currentProfileGuid
        val updated: ArrayList<AchievementEntry>? = if (profileGuid == null) {
            null
        } else {
            val merged: List<AchievementEntry>? = achievementRepository.merge(profileGuid, list)
            // A null merge result skips the save below, but login can still run.
            if (merged == null) {
                null
            } else {
                val pending = ArrayList<AchievementEntry>()
                for (entry in merged) {
                    if (AchievementCategory.isPending(entry.visibility)) {
                        pending.add(entry)
                    }
                }
                // Stamp the pending entries with the current time and mark them as synced
                val result = ArrayList<AchievementEntry>(pending.size)
                for (entry in pending) {
                    // The time is read once per entry, so entries in one batch can carry slightly
                    // different timestamps.
                    result.add(entry.copy(markedReadAt = System.currentTimeMillis(), state = AchievementCategory.SYNCED))
                }
                result
            }
        }
        if (updated != null) {
            achievementRepository.saveAchievements(updated)
        }
        if (skipLogin) {
            return
        }
        // The guid is read again instead of reusing profileGuid, so login uses whichever profile
        // is current after the save.
        val profileGuid2 = userAgent?.currentProfileGuid
        if (profileGuid2 != null) {
            companion.login(profileGuid2, achievementRepository, gateway, settings)
        }
    }
}
