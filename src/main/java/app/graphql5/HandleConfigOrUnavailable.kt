/*
 * Holds a required typename plus two optional variants, a UPI handle configuration and an
 * unavailable-feature reason, and compares, hashes and prints all three by value. Which variant is
 * set is not enforced here, so both or neither may be non-null. The toString labels are lateinit
 * statics filled by initStrings when the companion initializes.
 */
package app.graphql5

class HandleConfigOrUnavailable(val typename: String, val onUPIHandleConfiguration: FieldConstraints?, val onFeatureConfigurationUnavailable: FailureReason?) {
    override fun toString(): String = "${configPrefix}$typename${configSuffix}${onUPIHandleConfiguration}${configMiddle}${onFeatureConfigurationUnavailable})"

    override fun equals(other: Any?): Boolean {
        return this === other || other is HandleConfigOrUnavailable && typename == other.typename &&
                onUPIHandleConfiguration == other.onUPIHandleConfiguration &&
                onFeatureConfigurationUnavailable == other.onFeatureConfigurationUnavailable
    }

    /**
     * A null variant adds 0; for example, a typename hash h with both variants null gives 961·h.
     */
    override fun hashCode(): Int {
        return (31 * (31 * typename.hashCode() + (onUPIHandleConfiguration?.hashCode() ?: 0))) + (onFeatureConfigurationUnavailable?.hashCode()
            ?: 0)
    }

    companion object {
        private lateinit var configSuffix: String
        private lateinit var configPrefix: String
        private lateinit var configMiddle: String
        private lateinit var typenameError: String

        init {
            initStrings(false)
        }

        /**
         * Passing true first runs the false path and then assigns again, so either argument leaves
         * all four strings set.
         */
        @JvmStatic
        fun initStrings(reset: Boolean) {
            if (reset) {
                HandleConfigOrUnavailable.initStrings(false)
            }
            configPrefix = StringsData.decode("")
            typenameError = StringsData.decode("")
            configMiddle = StringsData.decode("")
            configSuffix = StringsData.decode("")
        }
    }
}
