/*
 * Turns UI events from the discovery composables into calls on the owning fragment's two view
 * models: menu actions go to menuSettingsViewModel, and game-list actions go to
 * discoveryViewModel. The isResumeMode flag chosen by the fragment decides whether play-button
 * clicks and impressions are logged as resume or as play. Because the fragment's view models are
 * lateinit, events must arrive only after its onCreateView has run.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Presented

class DiscoveryMenuFragmentEventHandlerImpl(
  private val discoverMenuFragment: DiscoveryMenuFragment,
  private val isResumeMode: Boolean
) : DiscoveryMenuFragmentEventHandler {
  override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
    when (event) {
      is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> {
        discoverMenuFragment.menuSettingsViewModel.openGameHandle()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector -> {
        discoverMenuFragment.menuSettingsViewModel.openProfileSelector()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting -> {
        discoverMenuFragment.menuSettingsViewModel.openAccountSetting()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines -> {
        discoverMenuFragment.menuSettingsViewModel.openCommunityGuidelines()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> {
        discoverMenuFragment.menuSettingsViewModel.openHelp()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> {
        discoverMenuFragment.menuSettingsViewModel.openSignOut()
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements -> {
        discoverMenuFragment.menuSettingsViewModel.onAchievements()
      }
      is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> {
        discoverMenuFragment.discoveryViewModel.onEntityClicked(
          event.game,
          event.context
        )
      }
      is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> {
        discoverMenuFragment.discoveryViewModel.onEntityImpression(event.game)
      }
      is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> {
        discoverMenuFragment.discoveryViewModel.fetchMoreGamesForSection(event.data)
      }
      is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> {
        discoverMenuFragment.discoveryViewModel.fetchMoreSection(event.data)
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
        // For example, resume mode with expanded false yields resumeGameButtonMinimized and
        // ResumeGameCommand, while non-resume mode with expanded true yields playGameButton and
        // PlayGameCommand.
        val appView: AppView
        val commandValue: CommandValue
        if (isResumeMode) {
          appView =
            if (event.expanded) AppView.resumeGameButton else AppView.resumeGameButtonMinimized
          commandValue = CommandValue.ResumeGameCommand
        } else {
          appView = if (event.expanded) AppView.playGameButton else AppView.playGameButtonMinimized
          commandValue = CommandValue.PlayGameCommand
        }
        discoverMenuFragment.menuSettingsViewModel.onContinueToPlay(appView, commandValue)
      }
      is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
        // Unlike clicks, the impression uses only the full button view, never the minimized one.
        val appView = if (isResumeMode) AppView.resumeGameButton else AppView.playGameButton
        val discoveryCl = discoverMenuFragment.discoveryCl
        // The presented event is logged only once
        if (!discoveryCl.presentedEventLogged.get()) {
          discoveryCl.presentedEventLogged.set(true)
          Logger.INSTANCE.logEvent(Presented(appView, false, null))
        }
      }
    }
  }
}
