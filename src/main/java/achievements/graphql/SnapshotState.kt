/*
 * Wraps one optional snapshot reference with value equality and a text form closed by ')'. Its
 * text prefix is set by initStrings when the companion loads.
 */
package achievements.graphql

class SnapshotState(val currentSnapshot: ItemRef?) {
    companion object {
        internal lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SnapshotState) {
            return false
        }
        if (currentSnapshot != other.currentSnapshot) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null snapshot hashes to 0, consistent with equals treating two null snapshots as
        // equal.
        return currentSnapshot?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(currentSnapshot).append(')').toString()
    }
}
