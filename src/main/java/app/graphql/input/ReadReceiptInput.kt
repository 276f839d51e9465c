package app.graphql.input

/** A read receipt that AchievementSynchronizer sends with SyncRequest: the achievement and when it was marked read. */
data class ReadReceiptInput(val achievementName: String, val markedReadAt: String)
