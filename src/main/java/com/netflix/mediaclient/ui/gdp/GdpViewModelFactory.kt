/*
 * Builds GdpViewModel instances for ViewModelProvider, using the repository and game id fixed at
 * construction. create checks the requested class, builds the view model and casts it to the
 * requested type. The companion decodes its strings, including the error message, once when the
 * class loads.
 */
package com.netflix.mediaclient.ui.gdp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo

class GdpViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>) : T {
        // Passes only when the requested class is GdpViewModel or a supertype such as ViewModel;
        // any other class is rejected with the decoded message.
        if (!modelClass.isAssignableFrom(GdpViewModel::class.java)) {
            throw IllegalArgumentException(unsupportedModelMessage)
        }

        // The cast is unchecked, but it holds because the check above passed.
        return GdpViewModel(discoveryRepo, gameId) as T
    }

    companion object {
        private lateinit var discoveryRepoParam: String
        private lateinit var modelClassParam: String
        private lateinit var unsupportedModelMessage: String

        init {
            // Runs once when the class loads, so unsupportedModelMessage is set before create can
            // throw it.
            initStrings(false)
        }

        private fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }
            discoveryRepoParam = GdpViewModel.decodeString("")
            modelClassParam = GdpViewModel.decodeString("")
            unsupportedModelMessage = GdpViewModel.decodeString("")
        }
    }
}
