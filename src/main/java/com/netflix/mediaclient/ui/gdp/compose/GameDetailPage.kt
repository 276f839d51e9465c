/*
 * Builds a game detail screen as one vertically scrolling column of sections, handing each section
 * only the parameters it draws. GameDetailPage keeps no state of its own beyond the scroll
 * position and takes all data and click handlers from its caller. The preview fills it with sample
 * lists and a map so it can be rendered on its own.
 */
package com.netflix.mediaclient.ui.gdp.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.Footer
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboard
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis

@Composable
fun GameDetailPage(
    id: String,
    title: String,
    subtitle: String,
    genre: String,
    imageUrl: String,
    autoStart: Boolean,
    detailsLabel: String,
    primaryClick: () -> Unit,
    secondaryClick: () -> Unit,
    description: String,
    gameModes: List<String>,
    themes: List<String>,
    partners: List<String>,
    detailsPartnerDescription: Map<String, List<String>>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so anything it sets, such as the preview's
    // black background, covers the whole page. rememberScrollState keeps the scroll offset across
    // recompositions.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The billboard takes the details label before the image URL.
        GameMotionBillboard(
            id,
            title,
            subtitle,
            genre,
            detailsLabel,
            imageUrl,
            autoStart
        )

        // Both click handlers are passed straight through, and this composable never calls them
        // itself.
        CallToActions(primaryClick, secondaryClick)

        Synopsis(description)

        Modes(gameModes)

        // The themes parameter feeds the media carousel.
        MediaCarousel(themes)

        // The footer gets the partner list and the whole map, in which each key maps to a list of
        // lines.
        Footer(partners, detailsPartnerDescription)
    }
}

@Preview
@Composable
fun GameDetailPagePreview() {
    // A cyan outer box behind the black page shows any area the page leaves unfilled.
    Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {

        val modes = listOf(
            "",
            ""
        )

        val carousel = listOf(
            "",
            ""
        )

        val partners = listOf(
            "",
            "",
            ""
        )

        val footerPartnerDescription = listOf(
            "",
            "",
            "",
            ""
        )

        val footerModesDescription = listOf(
            ""
        )

        val themes = listOf(
            ""
        )

        val footerGamePromoteIds = listOf(
            "",
            "",
            ""
        )

        val detailsPartnerDescription = mapOf(
            "" to footerGamePromoteIds,
            "" to themes,
            "" to footerModesDescription,
            "" to footerPartnerDescription,
            "" to listOf("")
        )

        // The carousel list is passed as themes, while the local themes list is used only inside
        // the map.
        GameDetailPage(
            id = "",
            title = "",
            subtitle = "",
            genre = "",
            imageUrl = "",
            autoStart = true,
            detailsLabel = "",
            primaryClick = {},
            secondaryClick = {},
            description = "",
            gameModes = modes,
            themes = carousel,
            partners = partners,
            detailsPartnerDescription = detailsPartnerDescription,
            modifier = Modifier.background(Color.Black)
        )
    }
}
