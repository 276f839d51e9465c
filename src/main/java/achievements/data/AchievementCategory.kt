package achievements.data

/** Where an achievement entry stands against the server: as fetched, or stamped read locally. */
enum class AchievementCategory {
    DEFAULT, SYNCED;

    companion object {
        /** An unlocked entry that is not marked read yet waits for its read receipt. */
        @JvmStatic
        fun isPending(flags: AchievementFlags): Boolean = !flags.isLocked && flags.isUnread
    }
}
