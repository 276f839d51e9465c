/*
 * Shows a game's detail page by hosting a Compose tree inside a fragment view. newInstance stores
 * the game id in the arguments. onCreateView reads it back, gets an activity-scoped GdpViewModel
 * through GdpViewModelFactory, and draws a loading, error or detail page from the view model's
 * state flow. The image repository is made available to the whole tree through
 * ProvideImageRepository.
 */
package com.netflix.mediaclient.ui.gdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import app.imageloader.ProvideImageRepository
import logging.LogTagBase
import unnamed.getDiscoveryRepo

/**
 * A Compose-based fragment for viewing a Game Detail Page
 */
class GdpFragment : NetflixFragment() {

    private lateinit var viewModel: GdpViewModel
    private val discoveryRepo = getDiscoveryRepo()
    /**
     * Lazy because requireActivity throws until the fragment is attached, and the first read
     * happens during composition, after attachment.
     */
    private val imageRepository: ImageRepository by lazy {
        ImageRepository.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // load gameId from arguments (with default as a failsafe)
        val gameId = arguments?.getInt(GdpViewModel.decodeString("")) ?: -1

        val factory = GdpViewModelFactory(discoveryRepo, gameId)
        // The view model is scoped to the activity, so the provider reuses any GdpViewModel that
        // activity already holds, and the factory, with this gameId, is called only when none
        // exists.
        viewModel = ViewModelProvider(requireActivity(), factory).get(GdpViewModel::class.java)
        val v = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view is merely detached.
        v.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        v.setContent {
            ProvideImageRepository(imageRepository) {
                // Collects only while the lifecycle is at least STARTED, and recomposes on each
                // new Async value.
                val state by viewModel.state.collectAsStateWithLifecycle()
                when (state) {
                    is Async.Loading, Async.Uninitialized -> {
                        GameDetailLoadingPage()
                    }
                    is Async.Fail -> {
                        GameDetailErrorPage()
                    }
                    is Async.Success -> {
                        // The payload is handled as nullable, so each field below falls back to an
                        // empty string when it is absent.
                        val gdpData = state.invoke()
                        // Only the name, genre, billboard image and rating come from the fetched
                        // data; the rest are fixed empty values and no-op click handlers.
                        GameDetailPage(
                            id = gameId.toString(),
                            title = gdpData?.gameName ?: "",
                            subtitle = "",
                            genre = gdpData?.genre ?: "",
                            imageUrl = gdpData?.billboardImageUrl ?: "",
                            autoStart = false,
                            detailsLabel = gdpData?.rating ?: "",
                            primaryClick = {},
                            secondaryClick = {},
                            description = "",
                            gameModes = listOf(),
                            themes = listOf(),
                            partners = listOf(),
                            detailsPartnerDescription = mapOf(),
                        )
                    }
                }
            }
        }
        return v
    }

    companion object : LogTagBase(GdpViewModel.decodeString("")) {
        const val TAG = ""
        private lateinit var gameIdArgKey: String

        init {
            // Runs once when the companion loads, so gameIdArgKey is set before newInstance reads
            // it.
            initStrings(false)
        }

        /**
         * With recurse set, the key is assigned twice with the same decoded value.
         */
        private fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }
            gameIdArgKey = GdpViewModel.decodeString("")
        }

        fun newInstance(gameId: Int): GdpFragment {
            // persist the gameId key:value pair in arguments
            val frag = GdpFragment()
            frag.arguments = Bundle()
            // The Int is boxed and stored as a Serializable under gameIdArgKey.
            frag.arguments?.putSerializable(gameIdArgKey, gameId)
            return frag
        }
    }
}
