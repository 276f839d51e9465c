package app.wrapper

/** What the platform agent's achievement sync ([app.achievements.AchievementSync]) is handed out as. */
interface AchievementSource
