/*
 * Wraps one optional runtime value with value equality and a text form built from a companion
 * prefix, which the companion's init block sets before first use.
 */
package app.graphql5

class RuntimeSecHolder(
        val runtimeSec: Int?
){
    override fun equals(other: Any?) = this === other || other is RuntimeSecHolder &&
            runtimeSec == other.runtimeSec
    /**
     * Kotlin's hashCode on a null Int? gives 0, so a holder of null hashes to 0.
     */
    override fun hashCode() = runtimeSec.hashCode()

    override fun toString() : String {
        val builder = StringBuilder(prefixText)
        builder.append(runtimeSec)
        builder.append(')')
        return builder.toString()
    }

    companion object{
        private lateinit var prefixText: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            prefixText = StringsData.decode("")
        }
    }
}
