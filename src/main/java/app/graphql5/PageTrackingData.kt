/*
 * Holds a typename, a request id and optional tracking info, compared field by field. toString
 * interleaves the values with labels that initStrings loads from StringsData during companion
 * initialization. hashCode folds the three fields together with a multiplier of 31.
 */
package app.graphql5

class PageTrackingData(
    val typename: String,
    val requestId: String,
    val trackingInfo: GameEntityKey?,
) {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(typename)
        append(requestIdLabel)
        append(requestId)
        append(trackingInfoLabel)
        // A null trackingInfo is appended as the text null.
        append(trackingInfo)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageTrackingData) return false
        if (this.typename != other.typename) return false
        if (this.requestId != other.requestId) return false
        // trackingInfo is compared with GameEntityKey's own equals, and two nulls count as equal.
        if (this.trackingInfo != other.trackingInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + requestId.hashCode()
        // A null trackingInfo contributes 0. For example, typename hash 1 and requestId hash 2
        // give (31 * 1 + 2) * 31 + 0 = 1023.
        result = 31 * result + (trackingInfo?.hashCode() ?: 0)
        return result
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var requestIdLabel: String
        private lateinit var trackingInfoLabel: String
        private lateinit var typenameArgName: String
        private lateinit var requestIdArgName: String

        // Loads the encoded strings used by toString and the argument checks.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) initStrings(false)
            toStringPrefix = StringsData.decode("")
            typenameArgName = StringsData.decode("")
            requestIdLabel = StringsData.decode("")
            trackingInfoLabel = StringsData.decode("")
            requestIdArgName = StringsData.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
