package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler.Event
import com.netflix.nfgsdk.R

internal val menuText = TextStyle(color = Color.White)

/** The live data's value as compose state, observed while the caller is shown. */
@Composable
internal fun <T> LiveData<T>.observeAsState(): State<T?> {
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this) {
        val observer = Observer<T> { state.value = it }
        observeForever(observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** A button of the discovery menu: its label on a plain box that tells it apart from text. */
@Composable
internal fun MenuButton(label: String, onClick: () -> Unit) {
    BasicText(
        label,
        Modifier.padding(vertical = 4.dp).fillMaxWidth().background(Color.DarkGray).clickable(onClick = onClick).padding(12.dp),
        menuText,
    )
}

/** The current profile, which opens the profile selector, and its handle, which opens the handle screen. */
@Composable
internal fun ProfileButtons(profile: UserProfile?, handler: DiscoveryMenuFragmentEventHandler) {
    MenuButton(profile?.profileName.orEmpty()) { handler.handleEvent(Event.OpenProfileSelector) }
    val handle = profile?.fullHandle
    MenuButton(handle ?: stringResource(R.string.menu_create_game_handle_button)) { handler.handleEvent(Event.OpenGameHandle) }
}

/** The profile's achievement count, which opens the achievements panel; shown when achievements are on. */
@Composable
internal fun AchievementsButton(enabled: Boolean, count: LiveData<AchievementCount>, handler: DiscoveryMenuFragmentEventHandler) {
    val value by count.observeAsState()
    val achievements = value
    if (enabled && achievements != null && achievements.total > 0) {
        MenuButton("${achievements.earned}/${achievements.total}") { handler.handleEvent(Event.OpenAchievements) }
    }
}

/** The account, help, community guidelines and sign-out buttons. */
@Composable
internal fun SettingsButtons(handler: DiscoveryMenuFragmentEventHandler) {
    MenuButton(stringResource(R.string.menu_account_settings)) { handler.handleEvent(Event.OpenAccountSetting) }
    MenuButton(stringResource(R.string.menu_help)) { handler.handleEvent(Event.OpenHelp) }
    MenuButton(stringResource(R.string.menu_community_guidelines)) { handler.handleEvent(Event.OpenCommunityGuidelines) }
    MenuButton(stringResource(R.string.logout_confirmation_dialog_cta)) { handler.handleEvent(Event.OpenSignOut) }
}

/** The device's ESN and the SDK's and game's versions. */
@Composable
internal fun AboutGame(aboutGame: LiveData<MenuAboutGame>) {
    val about by aboutGame.observeAsState()
    about?.let {
        Column(Modifier.padding(8.dp)) {
            BasicText(stringResource(R.string.label_help_esn, it.esn), style = menuText)
            BasicText(stringResource(R.string.label_help_sdk_version, it.sdkVersion), style = menuText)
            BasicText(stringResource(R.string.label_help_game_app_version, it.gameVersion), style = menuText)
        }
    }
}
