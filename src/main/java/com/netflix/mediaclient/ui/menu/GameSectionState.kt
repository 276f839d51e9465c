/*
 * Pairs one non-null GameSection with its own loading state, INITIAL by default, giving each
 * section a state apart from the page-level one held in GamePageState. Equality and hashing use
 * both fields, data first.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GameSection

data class GameSectionState(
    val data: GameSection,
    val sectionLoadingState: LoadingState = LoadingState.INITIAL
) {
    override fun hashCode(): Int {
        // E.g. data hash 2 and state hash 5 give 2*31+5 = 67.
        return (data.hashCode() * 31) + sectionLoadingState.hashCode();
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix).append(this.data).append(toStringSectionLoadingLabel).append(this.sectionLoadingState);
        return sb.append(')').toString();
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is GameSectionState) {
            return false;
        }
        val other2 = other;
        if (this.data != other2.data) {
            return false;
        }
        return this.sectionLoadingState == other2.sectionLoadingState;
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSectionLoadingLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            // Labels come from the key table shared with the other files of this package.
            toStringSectionLoadingLabel = FetchMoreGamesBySectionParams.decodeString("")
            toStringPrefix = FetchMoreGamesBySectionParams.decodeString("")
        }
    }
}
