/*
 * Hosts the discovery menu as a Compose screen inside a fragment, picking a home or profile-gate
 * layout from the MenuSettingType stored in its arguments and from the current screen orientation.
 * onCreateView gets two activity-scoped view models and starts their profile, game-info,
 * achievement and page loads. It then gives each composable a
 * DiscoveryMenuFragmentEventHandlerImpl, so user actions flow back into those view models. The
 * MenuActivityCallbacks overrides let the hosting activity forward network changes and profile
 * refreshes, and onResume reloads profiles after a pause. newInstance builds the fragment with the
 * setting type already in its arguments.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.mediaclient.ui.menu.LoadingState
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.design.ThemeColors
import app.achievements.Formats
import app.imageloader.ProvideImageRepository
import logging.LogTagBase
import profiles.ProfileProviderFactory
import unnamed.SortOrder
import com.netflix.games.discovery.cl.DiscoveryClImpl
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.menu.MenuActionHandler
import com.netflix.mediaclient.ui.menu.MenuActivityCallbacks
import com.netflix.mediaclient.ui.menu.MenuCL
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModelFactory
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomeLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.DiscoveryHomePortrait
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGateLandscape
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate.DiscoveryProfileGatePortrait
import com.netflix.nfgsdk.R

class DiscoveryMenuFragment : NetflixFragment(), MenuActivityCallbacks {

  /**
   * Assigned in onCreateView and public so DiscoveryMenuFragmentEventHandlerImpl can route events
   * to it; reading it before onCreateView throws UninitializedPropertyAccessException.
   */
  lateinit var discoveryViewModel: DiscoveryViewModel
  lateinit var menuSettingsViewModel: MenuSettingsViewModel

  private val profileProvider = ProfileProviderFactory.create()
  /**
   * Lazy because requireActivity throws until the fragment is attached; the first read happens
   * inside setContent.
   */
  private val imageRepositoryLazy = lazy { ImageRepository.getInstance(requireActivity()) }
  private val settingsProvider = SortOrder.create()
  /**
   * Set by onPause and checked in onResume, so profiles are refetched only on a resume that
   * follows a pause, not on the first resume after creation.
   */
  private var paused: Boolean = false
  private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)
  val discoveryCl = DiscoveryClImpl()

  /**
   * Lazy because it needs menuSettingsViewModel, which is only assigned in onCreateView; forcing
   * it earlier would read the uninitialized lateinit and throw.
   */
  private val menuActionHandlerLazy = lazy {
    MenuActionHandler(menuSettingsViewModel, requireActivity() as NetflixActivity)
  }

  override fun willStartHandleCreationFlow(): Boolean {
    return menuActionHandlerLazy.value.checkForceHandleCreation()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Scoped to the activity, so the instance outlives this fragment's view and the factory is
    // used only when no instance exists yet.
    menuSettingsViewModel = ViewModelProvider(
      requireActivity(),
      MenuSettingsViewModelFactory(profileProvider, settingsProvider, discoveryCl)
    )[MenuSettingsViewModel::class.java]

    // Read before the discovery view model is built because its factory needs the type.
    val bundleType = getMenuSettingType()

    discoveryViewModel = ViewModelProvider(
      requireActivity(),
      DiscoveryViewModelFactory(settingsProvider, discoveryCl, bundleType)
    )[DiscoveryViewModel::class.java]
    discoveryViewModel.onNetworkChange(requireContext())
    fetchProfilesList()

    menuSettingsViewModel.refreshProfilesListAsync()

    menuSettingsViewModel.fetchAboutGameInfo(requireContext())
    menuSettingsViewModel.fetchAchievementCount()

    // Because the view model is activity-scoped, a recreated view finds the state already past
    // INITIAL and reuses the loaded page instead of fetching it again.
    if (discoveryViewModel.discoveryViewState.value.pageLoadingState == LoadingState.INITIAL) {
      discoveryViewModel.fetchGamePage()
    }

    // Hooks the handler's observers of menuSettingsViewModel events to this fragment and menuCl,
    // passing the loading-screen callbacks it may invoke.
    menuActionHandlerLazy.value.observeMenuSettingsViewModelEvents(
      this,
      menuCl,
      this::showLoadingScreen,
      this::hideLoadingScreen
    )

    return ComposeView(requireContext()).apply {
      // Ties disposal of the composition to the view tree's lifecycle, so it is released with the
      // fragment's view.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      setContent {
        ProvideImageRepository(imageRepositoryLazy.value) {
          // Reading LocalConfiguration makes the content recompose into the other layout when
          // orientation changes; every value other than landscape, including undefined, uses
          // portrait.
          val isLandscapeMode = when (LocalConfiguration.current.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> true
            else -> false
          }
          // isPrePlay chooses the play label in landscape; isResumeMode makes the event handler
          // log play-button events as resume actions.
          val isPrePlay = bundleType == MenuSettingType.DISCOVERY_HOME_PRE_PLAY
          val isResumeMode = bundleType == MenuSettingType.DISCOVERY_HOME_POST_PLAY
          when (isLandscapeMode) {
            // Portrait mode
            false -> when (bundleType) {
              // Portrait mode, pre-play
              MenuSettingType.DISCOVERY_HOME_PRE_PLAY -> DiscoveryHomePortrait(
                discoveryViewModel.internetState,
                discoveryViewModel.discoveryViewState,
                discoveryViewModel.currentGameState,
                discoveryViewModel.gamesLogoState,
                R.string.g2g_discovery_play_game_button,
                R.string.g2g_discovery_play,
                Formats.getDatabase().isEnabled(),
                menuSettingsViewModel.achievementCount,
                menuSettingsViewModel.currentProfileState,
                DiscoveryMenuFragmentEventHandlerImpl(
                  this@DiscoveryMenuFragment,
                  isResumeMode
                ),
                menuSettingsViewModel.aboutGame
              )
              // Portrait mode + Resume
              MenuSettingType.DISCOVERY_HOME_POST_PLAY -> {
                // Post-play portrait passes a gradient from GradientStart into GradientStop at
                // rising alpha 0.4, 0.6 and 0.7; the pre-play branch passes no background
                // argument.
                val background = listOf(
                  ThemeColors.colorFor(Token.Color.GradientStart),
                  ThemeColors.colorFor(Token.Color.GradientStop).copy(alpha = 0.4f),
                  ThemeColors.colorFor(Token.Color.GradientStop).copy(alpha = 0.6f),
                  ThemeColors.colorFor(Token.Color.GradientStop).copy(alpha = 0.7f)
                )

                DiscoveryHomePortrait(
                  discoveryViewModel.internetState,
                  discoveryViewModel.discoveryViewState,
                  discoveryViewModel.currentGameState,
                  discoveryViewModel.gamesLogoState,
                  com.netflix.nfgsdk.R.string.g2g_discovery_resume_button,
                  com.netflix.nfgsdk.R.string.g2g_discovery_resume,
                  Formats.getDatabase().isEnabled(),
                  menuSettingsViewModel.achievementCount,
                  menuSettingsViewModel.currentProfileState,
                  DiscoveryMenuFragmentEventHandlerImpl(
                    this@DiscoveryMenuFragment,
                    isResumeMode
                  ),
                  menuSettingsViewModel.aboutGame,
                  background = background
                )
              }
              // Portrait mode, Profile Gate
              MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGatePortrait(
                discoveryViewModel.discoveryViewState,
                menuSettingsViewModel.currentProfileState,
                menuSettingsViewModel.aboutGame,
                DiscoveryMenuFragmentEventHandlerImpl(this@DiscoveryMenuFragment, isPrePlay)
              )
              else -> Log.error(
                logTag,
                CurrentGame.decodeString("") + bundleType
              )
            }
            // Landscape mode
            true -> when (bundleType) {
              // Landscape mode, home
              MenuSettingType.DISCOVERY_HOME_PRE_PLAY,
              MenuSettingType.DISCOVERY_HOME_POST_PLAY -> DiscoveryHomeLandscape(
                discoveryViewModel.internetState,
                discoveryViewModel.discoveryViewState,
                discoveryViewModel.currentGameState,
                discoveryViewModel.gamesLogoState,
                if (isPrePlay) {
                  R.string.g2g_discovery_play_game_button
                } else {
                  R.string.g2g_discovery_resume_button
                },
                Formats.getDatabase().isEnabled(),
                menuSettingsViewModel.currentProfileState,
                menuSettingsViewModel.achievementCount,
                menuSettingsViewModel.aboutGame,
                DiscoveryMenuFragmentEventHandlerImpl(
                  this@DiscoveryMenuFragment,
                  isResumeMode
                )
              )
              // Landscape mode, Profile Gate
              MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY -> DiscoveryProfileGateLandscape(
                discoveryViewModel.discoveryViewState,
                menuSettingsViewModel.currentProfileState,
                DiscoveryMenuFragmentEventHandlerImpl(this@DiscoveryMenuFragment, isPrePlay)
              )
              else -> Log.error(
                logTag,
                CurrentGame.decodeString("") + bundleType
              )
            }
          }
        }
      }
    }
  }

  /**
   * On API 33 and later the type-checked getSerializable overload is used, and older versions cast
   * the result. Missing arguments, a missing key or a value of another type all fall back to
   * DISCOVERY_HOME_POST_PLAY.
   */
  private fun getMenuSettingType(): MenuSettingType {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getSerializable(
        CurrentGame.decodeString(""),
        MenuSettingType::class.java
      ) ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
    } else {
      (arguments?.getSerializable(CurrentGame.decodeString("")) as? MenuSettingType)
        ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY
    }
  }

  override fun fetchProfilesList() {
    menuSettingsViewModel.fetchProfilesList()
  }

  override fun hideLoadingScreen() {
  }

  /**
   * Re-evaluates connectivity with the current context when the activity reports a network change.
   */
  override fun onNetworkChange() {
    discoveryViewModel.onNetworkChange(requireContext())
  }

  override fun onPause() {
    super.onPause()
    paused = true
  }

  override fun onResume() {
    super.onResume()
    // The first resume is skipped because onCreateView has already fetched the profiles.
    if (paused) fetchProfilesList()
  }

  override fun refreshProfilesList() {
    menuSettingsViewModel.refreshProfilesList()
  }

  override fun showLoadingScreen() {
  }

  companion object : LogTagBase(CurrentGame.decodeString("")) {
    const val TAG = ""

    /**
     * Stores the type under the same key expression that getMenuSettingType reads, so both must
     * stay in step or the fragment falls back to post-play.
     */
    fun newInstance(
      menuSettingType: MenuSettingType
    ): DiscoveryMenuFragment {
      val fragment = DiscoveryMenuFragment()
      val args = Bundle()

      args.putSerializable(CurrentGame.decodeString(""), menuSettingType)

      fragment.arguments = args

      return fragment
    }
  }
}
