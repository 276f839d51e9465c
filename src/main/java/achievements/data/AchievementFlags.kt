package achievements.data

/**
 * Whether an achievement entry is hidden, locked and not yet marked read; stored as its ordinal
 * (bit 0 hidden, bit 1 locked, bit 2 unread).
 */
enum class AchievementFlags {
    NONE, HIDDEN, LOCKED, HIDDEN_LOCKED, UNREAD, HIDDEN_UNREAD, LOCKED_UNREAD, HIDDEN_LOCKED_UNREAD;

    val isHidden: Boolean get() = ordinal and 1 != 0
    val isLocked: Boolean get() = ordinal and 2 != 0
    val isUnread: Boolean get() = ordinal and 4 != 0

    companion object {
        @JvmStatic
        fun of(hidden: Boolean, locked: Boolean, read: Boolean): AchievementFlags =
            entries[(if (hidden) 1 else 0) or (if (locked) 2 else 0) or (if (read) 0 else 4)]

        /** Shown, unlocked and read: an entry whose read receipt the server confirmed. */
        @JvmField
        val none = NONE

        /** The stored values of the entries that are shown, and of the hidden ones. */
        @JvmField
        val infoBuckets: List<Int> = entries.filter { !it.isHidden }.map { it.ordinal }

        @JvmField
        val otherBuckets: List<Int> = entries.filter { it.isHidden }.map { it.ordinal }
    }
}
