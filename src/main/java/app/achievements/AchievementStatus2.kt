package app.achievements

/** The state that a ProgressSource or an AchievementProvider carries: an AchievementStatus. */
interface AchievementStatus2 {
    val code: Int

    companion object {
        /** A provider that holds its achievement is in the OK state. */
        val DEFAULT: AchievementStatus2 = AchievementStatus.OK
    }
}
