/*
 * Draws a game page from a view model's state flow. It shows an error text, or a placeholder while
 * not idle, or for each section an optional headline and a horizontal row of games. Clicks,
 * impressions and the fetch of a section's next games all go back to the view model.
 */
package gamediscovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.imageloader.LocalImageRepository
import com.netflix.imageloader.NetworkImage
import com.netflix.mediaclient.ui.menu.FetchMoreGamesBySectionParams
import com.netflix.mediaclient.ui.menu.GamePageViewModel
import com.netflix.mediaclient.ui.menu.LoadingState
import com.netflix.nfgsdk.R

/**
 * The menu's game page: a row of games for each section, with its headline when [showHeadlines] is set. A game
 * opens on a click and is reported once it shows; a section that has more loads them when its last game shows.
 */
object NodeBodyAdapter {
    /**
     * White text shared by every label on the page.
     */
    private val text = TextStyle(color = Color.White)

    @Composable
    fun Content(viewModel: GamePageViewModel, showHeadlines: Boolean) {
        // collectAsState recomposes Content each time the page state flow emits.
        val state by viewModel.gamePageState.collectAsState()
        // Only ERROR and IDLE get their own view; any other loading state shows a placeholder
        // text.
        when (state.pageLoadingState) {
            LoadingState.ERROR -> BasicText(stringResource(R.string.error_message_general_unknown_action), style = text)
            LoadingState.IDLE -> Column(Modifier.fillMaxWidth()) {
                state.gameSectionsStates.forEachIndexed { sectionIndex, section ->
                    if (showHeadlines) section.data.header?.headline?.let { BasicText(it, Modifier.padding(8.dp), text) }
                    LazyRow(Modifier.fillMaxWidth()) {
                        // itemsIndexed gives the position used below to spot the section's last
                        // game.
                        itemsIndexed(section.data.games) { index, game ->
                            Column(Modifier.padding(4.dp).clickable { viewModel.onGameClicked(game) }) {
                                // The image is loaded through the repository provided by the
                                // composition local, over a 96dp dark grey box.
                                NetworkImage(game.firstImageUrl, game.title, Modifier.size(96.dp).background(Color.DarkGray), LocalImageRepository.current)
                                BasicText(game.title.orEmpty(), style = text)
                            }
                            // Keyed on game, so the effect runs when the item enters composition
                            // and again if the game in that slot changes. LazyRow composes items
                            // only near the screen, so it runs as they scroll into view.
                            LaunchedEffect(game) {
                                viewModel.onGameImpression(game.trackingInfo)
                                // Fetches only from the last item, only when the section says
                                // there are more, and not while its load is under way. With 10
                                // games, index 9 triggers it; an empty section has no items, so it
                                // never fetches.
                                if (index == section.data.games.lastIndex && section.data.hasMore &&
                                    section.sectionLoadingState != LoadingState.LOADING
                                ) {
                                    // The request carries the page name (empty when the state has
                                    // no data), the section's id and its index in the page.
                                    viewModel.fetchMoreGamesForSection(
                                        FetchMoreGamesBySectionParams(state.data?.pageName.orEmpty(), section.data.id, sectionIndex, null),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> BasicText("\u2026", style = text)
        }
    }
}
