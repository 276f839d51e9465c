package app.alrenex

/**
 * Lookups for [IoDispatchers] values.
 */
object SlotTypeRegistry {
    /**
     * Returns the slot IDs 3 and 1.
     */
    fun defaultSlotIds(): List<Int> {
        return listOf(
            3,
            1
        )
    }

    fun fromOrdinal(value: Int): IoDispatchers? {
        for (slot in IoDispatchers.values()) {
            if (slot.ordinal == value) return slot
        }
        return null
    }
}
