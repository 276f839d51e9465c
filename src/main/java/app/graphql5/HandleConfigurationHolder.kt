/*
 * Wraps a single nullable handleConfiguration and compares and hashes instances by that value,
 * with a labelled toString. The label is decoded into a companion field when the companion is
 * first initialized.
 */
package app.graphql5

class HandleConfigurationHolder(

    val handleConfiguration: HandleConfigOrUnavailable?

    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HandleConfigurationHolder) return false

        if (handleConfiguration != other.handleConfiguration) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {

        // A null configuration hashes to 0.
        var result = handleConfiguration.hashCode()

        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append(prefix)
            append(handleConfiguration)
            append(')')
        }.toString()
    }

    companion object {

        init {

            initStrings(false)
        }

        private lateinit var prefix: String

        /**
         * Passing true repeats the assignment first; either way prefix ends up with the same
         * decoded value.
         */
        @JvmStatic
        fun initStrings(initialize: Boolean) {

            if (initialize) {
                initStrings(false)
            }

            prefix = StringDecoder2.decode("")
        }
    }
}
