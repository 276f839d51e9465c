package app.alrenex

/**
 * Lookups for [SlotState] values.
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

    fun fromOrdinal(value: Int): SlotState? {
        for (slot in SlotState.values()) {
            if (slot.ordinal == value) return slot
        }
        return null
    }
}
