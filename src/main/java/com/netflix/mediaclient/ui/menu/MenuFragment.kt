/*
 * Builds and runs the in-game settings menu: onCreateView inflates the layout, gets a
 * MenuSettingsViewModel scoped to the host activity, and wires each button to a MenuActionHandler
 * built over that view model and the activity. Data moves one way, from the view model's profiles,
 * aboutGame, achievementCount and gamePageState into observers here that fill the profile card,
 * the device info, the achievement badge and the Compose discovery page. settingsViewModel is
 * assigned inside onCreateView, and menuActionHandler reads it lazily, so the handler must not be
 * used before that assignment. showLoadingScreen and hideLoadingScreen dim and re-enable the root
 * view, and every profile update ends by hiding the loading state.
 */
package com.netflix.mediaclient.ui.menu

import android.animation.LayoutTransition
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.AppIconHelper
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding
import app.imageloader.ProvideImageRepository
import app.achievements.Formats
import i18n.format.MessageFormatter
import logging.LogTagBase
import contexts.ContextProvider
import app.agent.PlatformAgent
import achievements.ProfileProvider
import gamediscovery.NodeBodyAdapter
import unnamed.SortOrder

class MenuFragment :
    NetflixFragment(),
    MenuActivityCallbacks {
    companion object Companion : LogTagBase(FetchMoreGamesBySectionParams.decodeString("")) {
        const val TAG = ""

        fun newInstance(): MenuFragment = MenuFragment()
    }

    /**
     * Filled from the layout in onCreateView; the show and hide methods use safe calls, so before
     * that they leave the spinner alone.
     */
    var loadingView: ProgressBar? = null

    private lateinit var settingsViewModel: MenuSettingsViewModel
    private lateinit var binding: MenuFragmentBinding

    /**
     * Set on the first onPause and never cleared, so every resume after a pause refetches
     * profiles. The first resume skips the fetch because onCreateView has already requested it.
     */
    private var paused: Boolean = false

    /**
     * Walks platform, then agent registry, then a named agent, then its accountAgent; any null
     * link gives ProfileProvider(null) instead of failing. It is first evaluated when the view
     * model factory is built, and only if the activity-scoped view model does not exist yet.
     */
    private val achievementsRepo: AchievementsRepo by lazy {
        val platformProvider = NetflixPlatformProvider.netflixPlatform

        val agentRegistry = platformProvider?.agentRegistry
        val agent =
            agentRegistry?.agentsByName?.get(FetchMoreGamesBySectionParams.decodeString("")) as Agent?
        val platformAgent = agent as? PlatformAgent

        val accountAgent = platformAgent?.accountAgent

        ProfileProvider(accountAgent)
    }

    private val sessionStore = SortOrder.create()
    /**
     * Reads the game-play session id once, when the fragment is constructed, not when the menu is
     * shown.
     */
    private val gameSessionLogger = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
    private val discoveryCl = DiscoveryClImpl()

    private val imageRepository: ImageRepository by lazy {
        ImageRepository.getInstance(requireActivity())
    }

    /**
     * Lazy because it needs settingsViewModel and an attached activity; its first use is the
     * observe call in onCreateView, after the view model is assigned.
     */
    internal val menuActionHandler: MenuActionHandler by lazy {
        MenuActionHandler(settingsViewModel, requireActivity() as NetflixActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(
                R.layout.menu_fragment,
                container,
                false,
            )
        binding =
            MenuFragmentBinding.bind(view)

        loadingView = view.findViewById(R.id.loading_view)

        // Using the activity as owner keeps one view model across view recreation. The factory and
        // its dependencies are used only when no instance exists yet. If the activity is null,
        // settingsViewModel stays unassigned and the setup calls below throw.
        activity?.let {
            settingsViewModel =
                ViewModelProvider(
                    it,
                    MenuSettingsViewModelFactory(
                        achievementsRepo,
                        sessionStore,
                        discoveryCl,
                    ),
                )[MenuSettingsViewModel::class.java]
        }

        setupProfiles()

        // Passes this fragment as lifecycle owner and the loading show and hide functions as
        // references, for use while the handler reacts to view model events.
        menuActionHandler.observeMenuSettingsViewModelEvents(
            this,
            gameSessionLogger,
            ::showLoadingScreen,
            ::hideLoadingScreen,
        )

        setupCloseButton()
        binding.manageGameHandleButton.setOnClickListener {
            menuActionHandler.openGameIdentity()
        }

        binding.communityGuidelinesSettings.setOnClickListener {
            menuActionHandler.openCommunityGuidelines()
        }

        binding.accountSettings.setOnClickListener {
            menuActionHandler.openAccountSetting(this)
        }

        binding.helpSettings.setOnClickListener {
            menuActionHandler.openHelp()
        }

        binding.signOutSetting.setOnClickListener {
            menuActionHandler.openSignOut()
        }

        setupAboutDevice()
        setupAchievements()
        setupTransitionAnimation()

        // Build game discovery composable view
        binding.gameDiscoveryPage.setContent {
            ProvideImageRepository(imageRepository) {
                NodeBodyAdapter.Content(settingsViewModel, true)
            }
        }

        // The cast throws if the state is null. Fetching only in INITIAL means a recreated view
        // reuses a page the surviving view model already loaded.
        val state =
            settingsViewModel.gamePageState.value as GamePageState
        if (state.pageLoadingState == LoadingState.INITIAL) {
            settingsViewModel.fetchGamePage()
        }

        // Sign-out and profile switching start disabled when offline; onNetworkChange reapplies
        // the same rule later.
        val isNetworkConnected = NetworkConnectivity.isConnected(activity)
        binding.signOutSetting.isEnabled = isNetworkConnected
        binding.switchProfileButton.isEnabled = isNetworkConnected

        return binding.root
    }

    override fun onNetworkChange() {
        val isNetworkConnected = NetworkConnectivity.isConnected(activity)
        binding.signOutSetting.isEnabled = isNetworkConnected
        binding.switchProfileButton.isEnabled = isNetworkConnected
    }

    /**
     * The list contents are not read; the card is built from settingsViewModel.currentProfile.
     * With a null list or no current profile the card is left as is, but the loading state is
     * still cleared.
     */
    private fun onProfileListReceived(profiles: List<*>?) {
        if (profiles != null) {
            val localizedResources = ContextProvider.get(binding.root.context).resources
            val currentProfile = settingsViewModel.currentProfile
            if (currentProfile != null) {
                val profileView = binding.profileView
                profileView.avatar.showImage(
                    currentProfile.avatarUrl,
                    renderCompletionListener = ProfileRenderListener(this),
                )
                val fullHandle = currentProfile.fullHandle
                // Example: with a handle set, the row shows the handle and a controller icon and
                // the button reads "manage". With an empty or null handle, it shows the hint and
                // an edit icon, the row appears only if isHandleRequired is true (a null
                // configuration hides it), and the button reads "create".
                if (!fullHandle.isNullOrEmpty()) {
                    profileView.contentDescription =
                        localizedResources.getString(
                            R.string.accessibility_select_profile_with_handle_formatter,
                            currentProfile.profileName,
                            currentProfile.fullHandle,
                        )
                    profileView.profileHandle.text = currentProfile.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(profileView.resources, R.drawable.ic_icon_game_controller, null),
                    )
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                } else {
                    profileView.contentDescription =
                        localizedResources.getString(
                            R.string.accessibility_select_profile_formatter,
                            currentProfile.profileName,
                        )
                    profileView.profileHandle.text = getText(R.string.game_handle_hint)
                    profileView.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(profileView.resources, R.drawable.ic_icon_edit, null),
                    )
                    profileView.profileHandleContainer.visibility =
                        if (currentProfile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                }
                profileView.profileName.text = currentProfile.profileName
                // The card's content description already includes the profile name, so the name
                // view is hidden from accessibility to avoid reading it twice.
                profileView.profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                profileView.pinLock.visibility =
                    if (currentProfile.isProfilePinLocked) View.VISIBLE else View.GONE
                binding.manageGameHandleButton.text =
                    getText(
                        if (!currentProfile.fullHandle.isNullOrEmpty()) {
                            R.string.menu_manage_game_handle_button
                        } else {
                            R.string.menu_create_game_handle_button
                        },
                    )
            }
        }
        hideLoadingScreen()
    }

    /**
     * Requests the device info, then shows ESN, SDK version and game version whenever it arrives.
     */
    private fun setupAboutDevice() {
        settingsViewModel.fetchAboutGameInfo(requireContext())
        settingsViewModel.aboutGame.observe(viewLifecycleOwner) { value ->
            binding.aboutDevice.deviceEsn.text =
                getString(R.string.label_help_esn, value.esn)
            binding.aboutDevice.ngpUserVer.text =
                getString(R.string.label_help_sdk_version, value.sdkVersion)
            binding.aboutDevice.gameAppVersion.text =
                getString(R.string.label_help_game_app_version, value.gameVersion)
        }

        // A long press on the SDK version makes the ESN and game version visible. Returning true
        // consumes the press so no click follows.
        binding.aboutDevice.ngpUserVer.setOnLongClickListener {
            binding.aboutDevice.gameAppVersion.visibility = View.VISIBLE
            binding.aboutDevice.deviceEsn.visibility = View.VISIBLE
            true
        }
    }

    /**
     * Does nothing unless the achievements flag is enabled, leaving the badge as the layout
     * defines it.
     */
    private fun setupAchievements() {
        if (Formats.database.isEnabled()) {
            with(binding.achievementCountGroup) {
                root.let {
                    AccessibilityUtils.setAccessibilityRoleDescription(
                        it,
                        AccessibilityUtils.RoleDescription.BUTTON,
                    )
                    it.setOnClickListener {
                        menuActionHandler.openAchievements(gameSessionLogger)
                    }
                }
                // distinctUntilChanged drops repeated equal counts. Example: earned 3 and total 10
                // shows the badge, with both numbers in the text and the description; a total of 0
                // hides it.
                settingsViewModel.achievementCount
                    .distinctUntilChanged()
                    .observe(
                        viewLifecycleOwner,
                    ) {
                        if (it.total > 0) {
                            root.visibility = View.VISIBLE
                            root.contentDescription =
                                MessageFormat.format(
                                    getString(R.string.achievement_count_label_with_count_a11y),
                                    mapOf(
                                        FetchMoreGamesBySectionParams.decodeString("") to it.earned,
                                        FetchMoreGamesBySectionParams.decodeString("") to it.total,
                                    ),
                                )
                            achievementCount.text =
                                MessageFormatter.TEMP_VERBOSE_I18N.format(
                                    R.string.achievement_count_unlock_over_total,
                                    requireContext(),
                                    FetchMoreGamesBySectionParams.decodeString("") to it.earned.toString(),
                                    FetchMoreGamesBySectionParams.decodeString("") to it.total.toString(),
                                )
                        } else {
                            root.visibility = View.GONE
                        }
                    }
                // Requested after the observer is attached, so the result updates the badge as
                // soon as it arrives.
                settingsViewModel.fetchAchievementCount()
            }
        }
    }

    private fun setupProfiles() {
        settingsViewModel.profiles.observe(viewLifecycleOwner) {
            onProfileListReceived(it)
        }
        // Both the plain fetch and the async refresh are issued, one after the other, on each view
        // creation.
        fetchProfilesList()
        refreshProfilesListAsync()
        binding.switchProfileButton.setOnClickListener {
            menuActionHandler.openProfileSelector()
        }
    }

    private fun setupCloseButton() {
        // The close button shows the app icon only while an activity is attached.
        activity?.let {
            binding.closeButton.setImageResource(
                AppIconHelper.getAppIconResId(it),
            )
        }
        binding.closeButton.setOnClickListener {
            menuActionHandler.closeMenu()
        }
    }

    private fun setupTransitionAnimation() {
        // CHANGING animates the container when a child changes size or visibility, such as the
        // badge or handle row appearing.
        binding.menuItemsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    override fun willStartHandleCreationFlow(): Boolean = menuActionHandler.checkForceHandleCreation()

    override fun fetchProfilesList() {
        settingsViewModel.fetchProfilesList()
    }

    fun refreshProfilesListAsync() {
        settingsViewModel.refreshProfilesListAsync()
    }

    override fun refreshProfilesList() {
        settingsViewModel.refreshProfilesList()
    }

    override fun showLoadingScreen() {
        // Dims the whole menu to 40% opacity and marks the root disabled while the spinner shows.
        binding.root.alpha = 0.4f
        binding.root.isEnabled = false
        loadingView?.visibility = View.VISIBLE
    }

    override fun hideLoadingScreen() {
        binding.root.alpha = 1.0f
        binding.root.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            fetchProfilesList()
        }
    }
}
