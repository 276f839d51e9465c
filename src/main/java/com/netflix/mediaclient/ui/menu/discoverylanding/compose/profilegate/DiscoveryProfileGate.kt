/*
 * Draws the discovery menu's profile gate, the screen before play. It shows which profile will
 * play, lets the player open the profile selector or the handle screen, and offers a button that
 * goes on to play. Both layouts place the same ProfileGate block on black, and only the upright
 * one adds the ESN and version text below it.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.MenuButton
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ProfileButtons
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/** Who plays, before play: the profile and its handle, and the button that goes on to play. */
@Composable
private fun ProfileGate(currentProfileState: StateFlow<UserProfile?>, handler: DiscoveryMenuFragmentEventHandler) {
    // Collecting the flow here recomposes the gate when the current profile changes, for example
    // after a selection in the profile selector.
    val profile by currentProfileState.collectAsState()
    ProfileButtons(profile, handler)
    // This button uses the fixed play-game string, unlike the home page, whose button text comes
    // from its caller.
    MenuButton(stringResource(R.string.g2g_discovery_play_game_button)) { handler.handleEvent(Event.OpenContinueToPlay(true)) }
    // The impression is reported once per entry into the composition, not on each recomposition,
    // just as on the home page's header.
    LaunchedEffect(Unit) { handler.handleEvent(Event.OpenContinueToPlayImpression) }
}

/**
 * The upright gate: the profile block in one full-screen padded column, followed by the about-game
 * text.
 */
@Composable
fun DiscoveryProfileGatePortrait(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    handler: DiscoveryMenuFragmentEventHandler,
) {
    Column(Modifier.fillMaxSize().background(Color.Black).padding(16.dp)) {
        ProfileGate(currentProfileState, handler)
        AboutGame(aboutGame)
    }
}

/**
 * The sideways gate: the profile block alone, with no about-game text.
 */
@Composable
fun DiscoveryProfileGateLandscape(
    viewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
) {
    Row(Modifier.fillMaxSize().background(Color.Black).padding(16.dp)) {
        // As the only weighted child, the column takes the row's whole width.
        Column(Modifier.weight(1f)) { ProfileGate(currentProfileState, handler) }
    }
}
