/*
 * Holds the discovery page data and its loading state, which default to no data and
 * LoadingState.INITIAL. Its toString joins pieces decoded once at companion load with both fields.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData

data class DiscoveryViewState(
    val data: PageData? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL
) {
    /**
     * A null data is appended as the text "null", so the default state still prints.
     */
    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(data)
            append(toStringSuffix)
            append(pageLoadingState)
            append(')')
        }
    }

    private companion object {
        init {
            // Runs when DiscoveryViewState first loads; toString reads only the prefix and suffix
            // pieces.
            initStrings(false)
        }

        private lateinit var nullPageLoadingStateMessage: String
        private lateinit var toStringPrefix: String
        private lateinit var toStringSuffix: String
        fun initStrings(whatTheFuck: Boolean) {
            if (whatTheFuck) {
                initStrings(false)
            }
            toStringSuffix = CurrentGame.decodeString("")
            toStringPrefix = CurrentGame.decodeString("")
            nullPageLoadingStateMessage = CurrentGame.decodeString("")
        }
    }
}
