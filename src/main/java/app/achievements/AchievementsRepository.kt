package app.achievements

/** The AchievementsSource that AchievementsClient is built with (AchievementsDataSource). */
interface AchievementsRepository : AchievementsSource
