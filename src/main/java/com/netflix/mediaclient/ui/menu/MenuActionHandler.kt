/*
 * Connects the menu's buttons to its view model, and the view model back to screens. Each open
 * method only asks the view model, which emits an event. The observer then turns each event into
 * starting an activity, showing a dialog or finishing the menu. The caller passes in the
 * loading-screen calls, and the observer hides the loading screen again when account opening ends
 * or a profile refresh fails.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.user.ProfileUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R

/**
 * Carries out the menu's actions: its buttons ask [viewModel] for them, and the view model's events open the
 * screen, page or game that each one names from the menu's [activity].
 */
class MenuActionHandler(private val viewModel: MenuSettingsViewModel, private val activity: NetflixActivity) {

    /**
     * Every screen opened from the menu gets a freshly generated session key.
     */
    private fun newSessionKey() = NetflixActivitySessionKeyGenerator.generate(FetchMoreGamesBySectionParams.decodeString(""))

    fun observeMenuSettingsViewModelEvents(
        fragment: Fragment,
        logger: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit,
    ) {
        // Tied to the fragment's view lifecycle, so the observer is removed when the view is
        // destroyed; calling this before the view exists throws.
        viewModel.navigateTo.observe(fragment.viewLifecycleOwner) { event ->
            when (event) {
                MenuSettingsViewModel.Event.Close -> closeMenu()
                MenuSettingsViewModel.Event.Loading -> showLoadingScreen()
                // Both outcomes first hide the loading screen that openAccountSetting showed; a
                // URL opens in the in-app web view, and a failure shows the general error dialog.
                MenuSettingsViewModel.Event.OpenAccountSetting -> viewModel.fetchAutoLoginTokenAndOpenUrlInApp(
                    { url -> hideLoadingScreen(); AccountWebViewActivity.startActivity(activity, url, newSessionKey()) },
                    { hideLoadingScreen(); activity.displayServiceAgentDialog(activity.getString(R.string.error_message_general_unknown_action), null, true) },
                )
                MenuSettingsViewModel.Event.OpenGameHandle ->
                    IdentityActivity.startIdentityCreationActivity(activity, false, AppView.netflixGameMenu, newSessionKey())
                MenuSettingsViewModel.Event.OpenProfileSelector ->
                    ProfilesGateActivity.startProfilesGatesActivityForResult(activity, null, newSessionKey())
                MenuSettingsViewModel.Event.OpenHelp, MenuSettingsViewModel.Event.OpenCommunityGuidelines ->
                    ExternalLinkActivity.startActivity(activity, FetchMoreGamesBySectionParams.decodeString(""), null, AppView.webView, newSessionKey())
                MenuSettingsViewModel.Event.SignOut -> viewModel.logout()
                MenuSettingsViewModel.Event.OpenAchievements ->
                    AchievementsActivity.startAchievementsActivity(activity, netflixActivitySessionKey = newSessionKey())
                MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    hideLoadingScreen()
                    activity.displayServiceAgentDialog(activity.getString(R.string.error_message_general_unknown_action), null, true)
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> {
                    logger.logError(event.status, event.message)
                    // Uses the event's own message when present, else the general error text.
                    activity.displayServiceAgentDialog(event.message ?: activity.getString(R.string.error_message_general_unknown_action), null, true)
                }
                is MenuSettingsViewModel.Event.OpenGameOrInPlayStore -> {
                    // Example: the package's own launch intent wins; if it has none, the deeplink
                    // opens as a view intent; with neither, nothing happens.
                    val intent = activity.packageManager.getLaunchIntentForPackage(event.gamePackageName)
                        ?: event.universalDeeplink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                    intent?.let { activity.startActivity(it) }
                }
                is MenuSettingsViewModel.Event.OpenGameDetails -> GdpActivity.startGdpActivity(activity, newSessionKey(), event.gameId)
            }
        }
    }

    fun openGameIdentity() = viewModel.openGameHandle()

    fun openCommunityGuidelines() = viewModel.openCommunityGuidelines()

    /**
     * The loading screen goes up before the request, because the OpenAccountSetting handling above
     * takes it down.
     */
    fun openAccountSetting(callbacks: MenuActivityCallbacks) {
        callbacks.showLoadingScreen()
        viewModel.openAccountSetting()
    }

    fun openHelp() = viewModel.openHelp()

    fun openSignOut() = viewModel.openSignOut()

    fun openAchievements(logger: MenuCL) {
        // Logs the selection before asking the view model, so it is logged even if no screen
        // opens.
        logger.logSelected(AppView.achievementsList)
        viewModel.onAchievements()
    }

    fun openProfileSelector() = viewModel.openProfileSelector()

    fun closeMenu() = activity.finish()

    /** Opens the handle screen when the current profile must create a handle first; tells whether it did. */
    fun checkForceHandleCreation(): Boolean {
        // Returns false with no profile, or when the profile needs no handle; otherwise it asks
        // the view model to open the handle screen and returns true.
        val profile = viewModel.currentProfile ?: return false
        if (!ProfileUtils.needsHandleCreation(profile)) return false
        viewModel.openGameHandle()
        return true
    }
}
