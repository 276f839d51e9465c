package com.netflix.games.progression.achievements

import com.netflix.games.Callback

/** The game's achievements: the current player's achievements, one achievement's state, and the achievements panel. */
interface AchievementsApi {
    fun getAchievements(callback: Callback<List<Achievement>>)

    fun showAchievementsPanel()

    fun unlockAchievement(achievementId: String, callback: Callback<Achievement>)
}
