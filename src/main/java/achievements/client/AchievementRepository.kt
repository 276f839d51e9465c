package achievements.client

/** The achievement client's side of the server (AchievementContext). */
interface AchievementRepository
