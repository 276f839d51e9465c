/*
 * Compares two achievements by calling compareTo on their titles. The constructor is private, so
 * the shared [instance] is the only one.
 */
package repository

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/** Orders achievements by their title. */
class TitleOrderComparator private constructor() : Comparator<Achievement> {
    override fun compare(a: Achievement, b: Achievement) = a.title.compareTo(b.title)

    companion object {
        @JvmField val instance = TitleOrderComparator()
    }
}
