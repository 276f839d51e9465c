/*
 * Supplies the menu's view model to a ViewModelProvider, pairing a new MenuSettingsRepository with
 * the achievements, discovery and discovery-logging objects passed in.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

/** Makes the menu's view model over the platform's menu repository. */
class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo,
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
) : ViewModelProvider.Factory {
    /**
     * Whatever class is asked for, a MenuSettingsViewModel is built and cast unchecked, so asking
     * for any other type fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MenuSettingsViewModel(MenuSettingsRepository(), achievementsRepo, discoveryRepo, discoveryCl) as T
}
