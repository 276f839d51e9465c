package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.mediaclient.ui.menu.LoadingState
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.ApplicationHolder
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.DeepLinkLauncher
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogTagBase
import paging.PagedSection
import tracking.TrackingInfoUtil
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData

class DiscoveryViewModel(
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val menuSettingType: MenuSettingType,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    private val mutableViewState: MutableStateFlow<DiscoveryViewState> =
        MutableStateFlow(DiscoveryViewState())
    val discoveryViewState: StateFlow<DiscoveryViewState> = mutableViewState.asStateFlow()

    private val mutableInternetState: MutableStateFlow<InternetState> =
        MutableStateFlow(InternetState.ONLINE)
    val internetState: StateFlow<InternetState> = mutableInternetState.asStateFlow()

    private val mutableCurrentGame: MutableStateFlow<CurrentGame>

    private val mutableGamesLogo: MutableStateFlow<String>

    init {
        //load cached data
        val savedGameState = PrefsStore.getString2(
            ApplicationHolder.application,
            CurrentGame.decodeString(""),
            ""
        )
        val savedGameLogo = PrefsStore.getString2(
            ApplicationHolder.application,
            CurrentGame.decodeString(""),
            ""
        )

        mutableCurrentGame = MutableStateFlow(CurrentGame(savedGameState))
        mutableGamesLogo = MutableStateFlow(savedGameLogo)
    }

    val currentGameState: StateFlow<CurrentGame> = mutableCurrentGame.asStateFlow()

    val gamesLogoState: StateFlow<String> = mutableGamesLogo.asStateFlow()

    fun fetchGamePage() {
        discoveryCl.clearPresented()
        mutableViewState.update {
            DiscoveryViewState(pageLoadingState = LoadingState.LOADING)
        }

        viewModelScope.launch {
            val result = runCatching { discoveryRepo.getPage(menuSettingType.path) }

            result.exceptionOrNull()?.let {
                discoveryCl.logMessage("${CurrentGame.decodeString("")}$it")
                mutableViewState.update {
                    DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
                }
            }
            if (result.isSuccess) {
                val repoResult = result.getOrThrow()
                repoResult.pinotGamesSdkHomePage?.fragment?.let { PageData(it) }?.let { pageData ->
                    mutableViewState.update {
                        DiscoveryViewState(
                            data = processPageData(pageData),
                            pageLoadingState = LoadingState.IDLE
                        )
                    }
                } ?: run {
                    discoveryCl.logMessage(CurrentGame.decodeString(""))
                    mutableViewState.update {
                        DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
                    }
                }

                repoResult.globalAssets?.firstOrNull()?.edge?.value?.let { logo ->
                    if (logo.isNotBlank()) {
                        PrefsStore.putString(
                            ApplicationHolder.application,
                            CurrentGame.decodeString(""),
                            logo
                        )
                        mutableGamesLogo.update {
                            logo
                        }
                    }

                }
            }
        }
    }

    fun fetchMoreGamesForSection(sectionData: ServerElementSectionData) {

        if (sectionData is PagedSection) {
            viewModelScope.launch {
                val result =
                    runCatching {
                        discoveryRepo.getSectionItems(
                            sectionData.id,
                            sectionData.endCursor
                        )
                    }

                result.exceptionOrNull()?.let {
                    discoveryCl.logMessage("${CurrentGame.decodeString("")}$it")
                    mutableViewState.update { state ->
                        state.copy(pageLoadingState = LoadingState.IDLE)
                    }
                }

                if (result.isSuccess) {
                    val repoResult = result.getOrThrow()
                    mutableViewState.update { state ->
                        DiscoveryViewState(
                            data = state.data?.let { page ->
                                val index =
                                    sectionData.position
                                var sectionIndex = 0
                                val list = arrayListOf<ServerElementSectionData>()
                                page.sections.forEach {
                                    var section = it
                                    if (sectionIndex == index) {
                                        when (it) {
                                            is ServerElementSectionData.LookaheadSectionData -> {
                                                section = it.copy(
                                                    data = repoResult,
                                                    items = it.items,
                                                    endCursor = repoResult.tracking?.value?.pinotEntityConnection
                                                        ?.pageInfo?.endCursor
                                                )
                                            }

                                            is ServerElementSectionData.ContinuationSectionData -> {
                                                section = it.copy(
                                                    data = repoResult,
                                                    items = it.items,
                                                    endCursor = repoResult.artwork?.payload?.pinotEntityConnection
                                                        ?.pageInfo?.endCursor
                                                )
                                            }

                                            is ServerElementSectionData.PrefetchSectionData -> {
                                                section = it.copy(
                                                    data = repoResult,
                                                    items = it.items,
                                                    endCursor = repoResult.extra?.inner?.pinotEntityConnection
                                                        ?.pageInfo?.endCursor
                                                )
                                            }

                                            else -> { }
                                        }

                                    }
                                    sectionIndex++
                                    list.add(section)
                                }
                                val metaData = page.getPageData()
                                PageData(
                                    data = metaData,
                                    sections = list
                                )
                            },
                            pageLoadingState = LoadingState.IDLE
                        )
                    }
                }
            }
        } else {
            DiscoveryViewState(pageLoadingState = LoadingState.IDLE)
        }
    }

    fun fetchMoreSection(previousData: PageData) {
        viewModelScope.launch {
            val next = previousData.getPageData().variant?.pageInfo?.endCursor
            val result =
                runCatching {
                    discoveryRepo.getNextSections(menuSettingType.path, next).pinotGamesSdkHomePage?.fragment
                        ?: throw ApolloException(CurrentGame.decodeString(""))
                }

            result.exceptionOrNull()?.let {
                discoveryCl.logMessage("${CurrentGame.decodeString("")}$it")
                mutableViewState.update { state ->
                    state.copy(pageLoadingState = LoadingState.IDLE)
                }
            }

            if (result.isSuccess) {
                val nextItems = result.getOrThrow()
                mutableViewState.update { state ->
                    DiscoveryViewState(
                        data = PageData(nextItems, state.data),
                        pageLoadingState = LoadingState.IDLE
                    )
                }
            }
        }
    }

    fun onNetworkChange(context: Context) {
        viewModelScope.launch {
            if (NetworkConnectivity.isConnected(context)) {
                if (discoveryViewState.value.pageLoadingState == LoadingState.INITIAL ||
                    (discoveryViewState.value.pageLoadingState == LoadingState.ERROR &&
                        discoveryViewState.value.data == null)
                ) {
                    fetchGamePage()
                }
                mutableInternetState.update {
                    InternetState.ONLINE
                }
            } else {
                mutableInternetState.update {
                    if (discoveryViewState.value.data != null) {
                        InternetState.ONLINE
                    } else InternetState.OFFLINE
                }
            }
        }
    }

    override fun onCleared() {
    }

    private fun processPageData(data: PageData): PageData {
        data.sections.firstOrNull()?.let { data ->
            if (data is ServerElementSectionData.SingleItemSectionData) {
                data.data.metadata?.item?.pinotUIEntity?.stats?.header?.onGame?.title?.also {
                    try {
                        PrefsStore.putString(
                            ApplicationHolder.application,
                            CurrentGame.decodeString(""),
                            it
                        )
                    } catch (e: Throwable) {
                        Log.error(logTag, "${CurrentGame.decodeString("")}$e")
                    }
                }

                mutableCurrentGame.update {
                    CurrentGame(
                        title = data.data.metadata?.item?.pinotUIEntity?.stats?.header?.onGame?.title
                            ?: it.title,
                        topSection = data
                    )
                }
            }
        }
        return data
    }

    fun onEntityImpression(entityData: ServerElementEntityData) {
        when (entityData) {
            is ServerElementEntityData.AppIconEntityData -> {
                viewModelScope.launch(dataProcessingDispatcher) {
                    val trackingInfo = entityData.getTracking()
                    trackingInfo?.let {
                        discoveryCl.logPresented(it)
                    }
                }
            }

            is ServerElementEntityData.BoxShotEntityData,
            is ServerElementEntityData.StandardBoxshotEntityData -> {
                val trackingInfo = (entityData.getTracking())
                trackingInfo ?: return
                Logger.INSTANCE.logEvent(
                    Presented(
                        AppView.boxArt,
                        false,
                        trackingInfo
                    )
                )
            }

            else -> { }
        }
    }

    fun onEntityClicked(data: ServerElementEntityData, context: Context) {
        when (data) {
            is ServerElementEntityData.BoxShotEntityData -> {
                val trackingSessionId = discoveryCl.newSessionId()
                val trackingInfo = data.getTracking()
                trackingInfo?.let {
                    Log.error(logTag, CurrentGame.decodeString(""))
                    discoveryCl.logCrossPlatform(trackingSessionId, it)
                }

                data.getData().boxShot?.value?.entity?.playData?.also { playData ->
                    DeepLinkLauncher.instance.launchPlayerDeepLinkAlt(
                        context = context,
                        gameId = playData.gameId,
                        trackingId = trackingSessionId,
                        uiLabel = playData.uiLabel
                    )
                }

            }

            is ServerElementEntityData.StandardBoxshotEntityData -> {
                val trackingSessionId = discoveryCl.newSessionId()
                val trackingInfo = data.getTracking()
                trackingInfo?.let {
                    Log.error(logTag, CurrentGame.decodeString(""))
                    discoveryCl.logCrossPlatform(trackingSessionId, it)
                }

                data.getData().standardBoxShot?.value?.entity?.playData?.also { playData ->
                    DeepLinkLauncher.instance.launchPlayerDeepLinkAlt(
                        context = context,
                        gameId = playData.gameId,
                        trackingId = trackingSessionId,
                        uiLabel = playData.uiLabel
                    )
                }

            }

            is ServerElementEntityData.AppIconEntityData -> {
                val trackingSessionId = discoveryCl.newSessionId()
                val baseTrackingInfo = data.getData().appIcon?.control
                val controlName = baseTrackingInfo?.controlName

                // Control name attached to the tracking info, depending on the icon's own control name
                val pseudoControlName = when (controlName) {
                    CurrentGame.decodeString("") -> CurrentGame.decodeString("")
                    CurrentGame.decodeString("") -> CurrentGame.decodeString("")
                    else -> null
                }

                viewModelScope.launch(dataProcessingDispatcher) {
                    val impressionTrackingInfo = data.getTracking()
                    impressionTrackingInfo?.let {
                        TrackingInfoUtil.withControlName(
                            it,
                            pseudoControlName
                        )?.let { trackingData ->
                            discoveryCl.logSelected(trackingData)
                            discoveryCl.logCrossPlatform(trackingSessionId, trackingData)
                        }
                    }
                }

                val ownControlName = baseTrackingInfo?.controlName
                when {
                    ownControlName == CurrentGame.decodeString("") -> {
                        baseTrackingInfo?.target?.game?.gameId?.also { gameId ->
                            DeepLinkLauncher.instance.launchPlayerDeepLink(
                                context = context,
                                gameId = gameId,
                                trackingId = trackingSessionId,
                                uiLabel = data.getData().appIcon?.action?.label?.text?.value
                            )
                        }
                    }

                    ownControlName == CurrentGame.decodeString("") -> {
                        data.getData().appIcon?.action?.link?.also { link ->
                            DeepLinkLauncher.instance.launchPlayerDeepLink(
                                context = context,
                                gameId = link.url,
                                trackingId = trackingSessionId,
                                uiLabel = link.label
                            )
                        }
                    }

                    else -> {
                        Log.error(
                            logTag,
                            "${CurrentGame.decodeString("")}${baseTrackingInfo?.controlName}"
                        )
                        data.getData().appIcon?.action?.link?.also { link ->
                            DeepLinkLauncher.instance.launchPlayerDeepLink(
                                context = context,
                                gameId = link.url,
                                trackingId = trackingSessionId,
                                uiLabel = link.label
                            )
                        }
                    }
                }
            }

            else -> { }
        }
    }

    companion object : LogTagBase(CurrentGame.decodeString(""))
}
