/*
 * Pairs two nullable Slot values with value equality and a combined hash. toString joins the two
 * slots between two strings, which the companion decodes once when it loads.
 */
package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot

data class SlotPair(val first: Slot?, val second: Slot?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotPair) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // A null slot counts as 0, so for example slot hashes 2 and 5 give 2*31+5 = 67, and two
        // nulls give 0.
        val i = (first?.hashCode() ?: 0) * 31
        return i + (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(first).append(toStringSeparator).append(second).append(')').toString()
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String

        private fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            toStringPrefix = SlotLoadContinuation.decode("")
            toStringSeparator = SlotLoadContinuation.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
