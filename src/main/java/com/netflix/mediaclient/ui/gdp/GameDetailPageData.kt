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
        return "${GdpViewModel.CkY("")}$billboardImageUrl${GdpViewModel.CkY("")}$appIconImageUrl${GdpViewModel.CkY("")}$gameName${GdpViewModel.CkY("")}$genre${GdpViewModel.CkY("")}$rating${GdpViewModel.CkY("")}$isInstalled)"
    }
}
