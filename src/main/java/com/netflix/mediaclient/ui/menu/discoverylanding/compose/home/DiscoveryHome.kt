/*
 * Draws the discovery menu's home page in Compose, in an upright and a sideways layout that share
 * one game header and the common menu parts. Each layout collects the state flows it is given, so
 * it redraws whenever the profile, game, logo or connection changes. Every tap becomes an event on
 * the fragment's handler. The header also reports the play button's impression to the same handler
 * when it enters the composition.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.imageloader.LocalImageRepository
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.imageloader.NetworkImage
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AchievementsButton
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.MenuButton
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ProfileButtons
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.SettingsButtons
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.menuText
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/** The game's logo and title, the offline notice, and the play (or resume) button, which is reported once shown. */
@Composable
private fun GameHeader(
    internetState: StateFlow<InternetState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes playButtonText: Int,
    handler: DiscoveryMenuFragmentEventHandler,
) {
    // collectAsState turns each flow's current value into state, so the header recomposes only
    // when the connection, game or logo actually changes.
    val internet by internetState.collectAsState()
    val game by currentGameState.collectAsState()
    val logo by gamesLogoState.collectAsState()
    // The logo string is loaded through the image repository supplied by LocalImageRepository, at
    // a fixed height of 48 dp.
    NetworkImage(logo, null, Modifier.height(48.dp), LocalImageRepository.current)
    BasicText(game.title, Modifier.padding(8.dp), menuText)
    // The offline notice is added only for OFFLINE; the play button below stays shown and tappable
    // either way.
    if (internet == InternetState.OFFLINE) BasicText(stringResource(R.string.error_no_network_title), style = menuText)
    MenuButton(stringResource(playButtonText)) { handler.handleEvent(Event.OpenContinueToPlay(true)) }
    // Keyed on Unit, the effect runs once each time the header enters the composition and not on
    // recompositions. Switching between the two layouts builds a new header, so the impression is
    // reported again.
    LaunchedEffect(Unit) { handler.handleEvent(Event.OpenContinueToPlayImpression) }
}

/** The discovery menu's home, upright: the game, then the profile, achievements, settings and versions. */
@Composable
fun DiscoveryHomePortrait(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes playButtonText: Int,
    @StringRes playText: Int,
    achievementsEnabled: Boolean,
    achievementCount: LiveData<AchievementCount>,
    currentProfileState: StateFlow<UserProfile?>,
    handler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    background: List<Color> = listOf(Color.Black, Color.Black),
) {
    // The profile is collected once here and passed down as a plain value, so ProfileButtons does
    // not need to know about the flow.
    val profile by currentProfileState.collectAsState()
    // Order matters: background and fillMaxSize cover the whole screen, and the padding after
    // verticalScroll pads the scrolled content, so the margins scroll with it. With the default
    // two black stops, the gradient is solid black.
    Column(Modifier.fillMaxSize().background(Brush.verticalGradient(background)).verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Only the upright layout shows the playText heading above the game header.
        BasicText(stringResource(playText), style = menuText)
        GameHeader(internetState, currentGameState, gamesLogoState, playButtonText, handler)
        ProfileButtons(profile, handler)
        // Draws nothing unless achievements are enabled and the observed count has a total above
        // zero.
        AchievementsButton(achievementsEnabled, achievementCount, handler)
        SettingsButtons(handler)
        AboutGame(aboutGame)
    }
}

/** The discovery menu's home, sideways: the game on the left, the profile and settings on the right. */
@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    viewState: StateFlow<DiscoveryViewState>,
    currentGameState: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes playButtonText: Int,
    achievementsEnabled: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    achievementCount: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    handler: DiscoveryMenuFragmentEventHandler,
) {
    val profile by currentProfileState.collectAsState()
    // The sideways layout has a plain black background; the background colour list is a parameter
    // only of the upright layout.
    Row(Modifier.fillMaxSize().background(Color.Black).padding(16.dp)) {
        // Both columns have weight 1f, so each takes half the row's width and scrolls on its own.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            GameHeader(internetState, currentGameState, gamesLogoState, playButtonText, handler)
        }
        // The right column holds the same parts, in the same order, that follow the header in the
        // upright layout.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            ProfileButtons(profile, handler)
            AchievementsButton(achievementsEnabled, achievementCount, handler)
            SettingsButtons(handler)
            AboutGame(aboutGame)
        }
    }
}
