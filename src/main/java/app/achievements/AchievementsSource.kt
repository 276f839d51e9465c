package app.achievements

/** What AchievementsClient reads: the player's achievements, one achievement, and the achievements panel. */
interface AchievementsSource {
    suspend fun fetchProgress(): ProgressSource

    suspend fun unlock(achievementId: String): AchievementProvider

    suspend fun showPanel()
}
