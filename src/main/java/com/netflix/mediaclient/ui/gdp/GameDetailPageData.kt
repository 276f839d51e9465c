/*
 * Holds what the game detail page shows: billboard and icon image URLs, name, genre, rating and
 * whether the game is installed; toString joins each field after text from
 * GdpViewModel.decodeString.
 */
package com.netflix.mediaclient.ui.gdp

/**
 * Data for the game detail page
 */
data class GameDetailPageData(
    val billboardImageUrl: String,
    val appIconImageUrl: String,
    val gameName: String,
    val genre: String,
    val rating: String,
    val isInstalled: Boolean
) {
    override fun toString(): String {
        return "${GdpViewModel.decodeString("")}$billboardImageUrl${GdpViewModel.decodeString("")}$appIconImageUrl${GdpViewModel.decodeString("")}$gameName${GdpViewModel.decodeString("")}$genre${GdpViewModel.decodeString("")}$rating${GdpViewModel.decodeString("")}$isInstalled)"
    }
}
