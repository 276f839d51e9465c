/*
 * Builds DiscoveryViewModel instances for a ViewModelProvider from the three dependencies given at
 * construction. Each create call makes a new view model, and all of them share the same dependency
 * objects. Asking for any other class makes create throw, with a message decoded when the class
 * loads.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.menu.MenuSettingType

class DiscoveryViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for DiscoveryViewModel itself or for any supertype such as ViewModel,
        // since it asks whether modelClass can hold a DiscoveryViewModel.
        if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DiscoveryViewModel(
                discoveryRepo,
                discoveryCl,
                menuSettingType
            ) as T
        }
        // Reached for every class that is not DiscoveryViewModel or one of its supertypes; the
        // companion set the message when the factory class loaded.
        throw IllegalArgumentException(unknownModelMessage)
    }

    private companion object {
        init {
            initStrings(false)
        }

        lateinit var nullDiscoveryRepoMessage: String
        lateinit var nullModelClassMessage: String
        lateinit var nullDiscoveryClMessage: String
        lateinit var nullMenuSettingMessage: String
        lateinit var unknownModelMessage: String

        fun initStrings(f: Boolean) {
            if (f) {
                initStrings(false)
            }
            unknownModelMessage = CurrentGame.decodeString("")
            nullDiscoveryRepoMessage = CurrentGame.decodeString("")
            nullModelClassMessage = CurrentGame.decodeString("")
            nullDiscoveryClMessage = CurrentGame.decodeString("")
            nullMenuSettingMessage = CurrentGame.decodeString("")
        }
    }
}
