/*
 * Snapshot of a game page: nullable page data, its loading state, and a list of GameSectionState,
 * defaulting to no data, INITIAL and an empty list. Equality and hashing cover all three fields,
 * and list comparison defers to each GameSectionState's equals. The companion decodes its toString
 * labels at class initialization through FetchMoreGamesBySectionParams.decodeString, building the
 * shared key table there if no earlier call did.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.discovery.models.GamePage

data class GamePageState(
    val data: GamePage? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL,
    val gameSectionsStates: List<GameSectionState> = emptyList()
) {
    override fun hashCode(): Int {
        // Null data counts as 0; e.g. hashes 0, 4 and 1 give (0*31+4)*31+1 = 125.
        return (((((data?.hashCode() ?: 0) * 31) + pageLoadingState.hashCode()) * 31) + gameSectionsStates.hashCode());
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix).append(this.data).append(toStringPageLoadingLabel).append(this.pageLoadingState).append(toStringGameSectionsLabel)
        return sb.append(this.gameSectionsStates).append(')').toString();
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is GamePageState) {
            return false;
        }
        val other2 = other;
        if (this.data != other2.data) {
            return false;
        }
        if (this.pageLoadingState != other2.pageLoadingState) {
            return false;
        }
        return this.gameSectionsStates == other2.gameSectionsStates;
    }

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringPageLoadingLabel: String
        private lateinit var toStringGameSectionsLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinitialize: Boolean) {
            // A true flag runs a nested pass first, assigning every label twice.
            if (reinitialize) {
                initStrings(false)
            }
            toStringPrefix = FetchMoreGamesBySectionParams.decodeString("")
            toStringPageLoadingLabel = FetchMoreGamesBySectionParams.decodeString("")
            toStringGameSectionsLabel = FetchMoreGamesBySectionParams.decodeString("")
        }
    }
}
