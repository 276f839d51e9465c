package zenvadex

/**
 * After a save failed: the local copy its request ([requestId]) left is marked pending again, so that the next
 * sync sends it.
 */
internal class MarkSlotPendingLambda(private val outer: ZenvaDexWriter, private val requestId: String) {
    suspend operator fun invoke() {
        runCatching {
            val slot = outer.repository.getSlotByKeys(outer.gameId, outer.titleId, requestId) ?: return
            outer.writeSlot(slot, true)
        }
    }
}
