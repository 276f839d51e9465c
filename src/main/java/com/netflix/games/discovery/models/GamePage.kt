/*
 * Holds a page name; toString uses a prefix that the companion fills through xorDecode when it is
 * initialized.
 */
package com.netflix.games.discovery.models

data class GamePage(
    val pageName: String,
) {
    override fun toString(): String = "$toStringPrefix$pageName)"

    companion object {
        private lateinit var nullCheckMessage: String

        private lateinit var toStringPrefix: String

        @JvmStatic
        fun initStrings(reset: Boolean) {
            // With reset true, the body runs twice, and the second pass assigns the same values
            // again.
            if (reset) {
                initStrings(reset = false)
            }
            toStringPrefix = ("").xorDecode()

            nullCheckMessage = ("").xorDecode()
        }

        init {
            initStrings(reset = false)
        }
    }

}
