package achievements.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which stored entries wait for a read receipt, and how their flags are stored. */
class AchievementFlagsTest {
    @Test
    fun onlyUnlockedUnreadEntriesArePending() {
        assertTrue(AchievementCategory.isPending(AchievementFlags.of(hidden = false, locked = false, read = false)))
        assertTrue(AchievementCategory.isPending(AchievementFlags.of(hidden = true, locked = false, read = false)))
        assertFalse(AchievementCategory.isPending(AchievementFlags.of(hidden = false, locked = true, read = false)))
        assertFalse(AchievementCategory.isPending(AchievementFlags.of(hidden = false, locked = false, read = true)))
        // a confirmed read receipt leaves the entry with no pending flag
        assertFalse(AchievementCategory.isPending(AchievementFlags.none))
    }

    @Test
    fun storedFlagsReadBackAndUnknownValuesAreRefused() {
        for (flags in AchievementFlags.entries) {
            assertEquals(flags, EnumConverters.toFlags(EnumConverters.fromFlags(flags)))
        }
        assertNull(EnumConverters.toFlags(AchievementFlags.entries.size))
    }
}
