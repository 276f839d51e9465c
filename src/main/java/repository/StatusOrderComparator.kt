package repository

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** Orders achievements by their status: unlocked ones first, newest first, hidden ones last. */
class StatusOrderComparator private constructor() : Comparator<Achievement> {
    override fun compare(a: Achievement, b: Achievement) = a.status.compareStatus(b.status)

    companion object {
        @JvmField val instance = StatusOrderComparator()
    }
}
