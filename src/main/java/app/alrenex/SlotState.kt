package app.alrenex

/** Which copy of a slot a row holds (Slot.version is the ordinal). */
enum class SlotState {
    REMOTE,
    DIRTY,
    CONFLICT,
    LOCAL,
}
