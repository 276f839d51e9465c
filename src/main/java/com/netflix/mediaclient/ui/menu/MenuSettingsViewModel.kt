package com.netflix.mediaclient.ui.menu

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.LogTagBase
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GamePage
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult.PageError
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoveryPageResult.PageSuccess
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult.SectionError
import com.netflix.games.discovery.network.DiscoveryNetwork.DiscoverySectionResult.SectionSuccess
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import netflix.lifecycle.StatusCodes
import app.auth.AuthStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import u.NoPackageTarget
import u.PackageTarget
import v.GameSectionBuilder

/**
 * A [androidx.lifecycle.ViewModel] which provides all necessary functionality for the account
 * settings interface
 */
class MenuSettingsViewModel(
    private val menuRepository : MenuRepository,
    private val achievementsRepo: AchievementsRepo,
    private val discoveryRepo: DiscoveryRepo,
    private val discoveryCl: DiscoveryCl,
    private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel(),GamePageViewModel {

    private val currentProfileMutable = MutableStateFlow<UserProfile?>(null)

    /**
     * Observable view of the currently logged in profile
     */
    val currentProfileState: StateFlow<UserProfile?> = currentProfileMutable.asStateFlow()

    /**
     * Contains the currently logged in profile
     */
    var currentProfile: UserProfile? = null
        set(value) {
            field = value
            currentProfileMutable.value = value
        }

    /**
     * Requests from the activity that a particular thing be done
     */
    val navigateTo = SingleLiveEvent<Event>()

    private val mutableProfiles = MutableLiveData<List<UserProfile>>()

    /**
     * Gets the list of available profiles from the service
     */
    val profiles: LiveData<List<UserProfile>>
        get() = mutableProfiles

    private val mutableAboutGame = MutableLiveData<MenuAboutGame>()

    /**
     * Gets about game info such as ESN, sdk version and app version
     */
    val aboutGame: LiveData<MenuAboutGame>
        get() = mutableAboutGame

    private val mutableAchievementCount = MutableLiveData<AchievementCount>()

    /**
     * Access to the achievement counts
     */
    val achievementCount: LiveData<AchievementCount>
        get() = mutableAchievementCount

    private val mutableGamePageState = MutableStateFlow(GamePageState())

    override val gamePageState: StateFlow<GamePageState> = mutableGamePageState.asStateFlow()

    /**
     * Requests from the activity to do something
     */
    sealed class Event {
        /**
         * Request that the current activity be finished
         */
        object Close : Event()

        /**
         * Request that whatever loading indicator you have be started
         */
        object Loading : Event()

        /**
         * Request that the current screen be dismissed and that the account settings page
         * be opened
         */
        object OpenAccountSetting : Event()

        /**
         * Request that the current screen be dismissed and that the game handle page
         * be opened
         */
        object OpenGameHandle : Event()

        /**
         * Request that the profile selector be opened
         */
        object OpenProfileSelector : Event()

        /**
         * Request that the help page be opened
         */
        object OpenHelp : Event()

        /**
         * Request that the signOut should be opened
         */
        object SignOut : Event()

        /**
         * Request that the community guidelines should be opened
         */
        object OpenCommunityGuidelines : Event()

        /**
         * Request that the achievements info should be opened
         */
        object OpenAchievements : Event()

        /**
         * Request that the refresh profiles list error message be shown
         */
        object ShowRefreshProfilesError : Event()

        /**
         * Request that the logout error message be shown
         */
        data class ShowLogoutError(
            val status: Status,
            val message: String?,
        ) : Event()

        /**
         * Request that the game page for [gamePackageName] and metadata [sharedMetadataUUID] and
         * universal deeplink [universalDeeplink] be opened, or the Play Store presence for the
         * game be opened if the game is not currently installed.
         */
        data class OpenGameOrInPlayStore(
            val gamePackageName: String,
            val sharedMetadataUUID: String,
            val universalDeeplink: String?,
        ) : Event()

        /**
         * Request that the game details page for game [gameId], metadata [sharedMetadataUUID],
         * and unified entity id [unifiedEntityId] be opened.
         */
        data class OpenGameDetails(
            val gameId: Int,
            val sharedMetadataUUID: String,
            val unifiedEntityId: String,
        ) : Event()
    }

    /**
     * Called when a game is clicked. Opens the game (or its Play Store presence) when a package
     * name is known, otherwise opens the game details page.
     */
    override fun onGameClicked(game: GraphQLGame) {
        discoveryCl.logBoxArtSelect(game.trackingInfo)
        val sharedMetadataUUID = discoveryCl.newSessionId()
        discoveryCl.logCrossPlatform(sharedMetadataUUID, game.trackingInfo)
        val target = game.metadata?.onPinotNavigateToAppStoreAction?.packageName?.let { PackageTarget(it) } ?: NoPackageTarget
        navigateTo.postValue(
            when (target) {
                is PackageTarget -> Event.OpenGameOrInPlayStore(
                    target.packageName,
                    sharedMetadataUUID,
                    game.images?.universalLinkUri,
                )
                is NoPackageTarget -> Event.OpenGameDetails(game.trackingInfo.index, sharedMetadataUUID, game.trackingInfo.title)
            },
        )
    }

    /**
     * Asynchronously does the work of updating the about game info live data
     */
    @SuppressLint("CheckResult")
    fun fetchAboutGameInfo(context: Context) {
        val sdkVersion = menuRepository.getNgpUserVersion()
        val appVersion = menuRepository.getGameAppVersion(context)
        mutableAboutGame.postValue(
            MenuAboutGame(
                esn = "",
                sdkVersion = sdkVersion,
                gameVersion = appVersion,
            ),
        )
        menuRepository.getEsn {
            mutableAboutGame.postValue(
                MenuAboutGame(
                    esn = it,
                    sdkVersion = sdkVersion,
                    gameVersion = appVersion,
                ),
            )
        }
    }

    /**
     * Asynchronously does the fetching of the user's achievement count
     */
    fun fetchAchievementCount() {
        viewModelScope.launch {
            achievementsRepo.getAchievementCount().collect {
                mutableAchievementCount.postValue(it)
            }
        }
    }

    /**
     * Asynchronously does the fetching of the auto-login token and calls [openUrl] on
     * successful completion of creating the token. If the auto-login fails, calls [onError].
     */
    fun fetchAutoLoginTokenAndOpenUrlInApp(
        openUrl: (String) -> Unit,
        onError: () -> Unit,
    ) {
        viewModelScope.launch {
            menuRepository.createAutoLoginToken().let {
                val token = it.token
                if (it.status == AuthStatus.TOKEN_FOUND && !token.isNullOrBlank()) {
                    openUrl(token)
                } else {
                    onError()
                }
            }
        }
    }

    /**
     * Asynchronously makes a request for available games, and populates a list of game
     * sections that are ready to be displayed.
     */
    override fun fetchGamePage() {
        discoveryCl.clearPresented()

        // Post a loading state before doing work.
        mutableGamePageState.update {
            GamePageState(pageLoadingState = LoadingState.LOADING)
        }

        // Fetch all games available to the user.
        viewModelScope.launch {
            val pageResult = discoveryRepo.getDiscoveryPage()
            mutableGamePageState.update {
                buildNewGamePageState(pageResult)
            }
        }
    }

    /**
     * Given [fetchParams] specifying a section, its cursor, and the cursor to the next batch of
     * games, asynchronously makes a request for the batch, and updates [mutableGamePageState] to
     * include the new games in their section.
     */
    @SuppressLint("CheckResult")
    override fun fetchMoreGamesForSection(fetchParams: FetchMoreGamesBySectionParams) {
        val (gamePageId, sectionCursor, sectionZeroRelativeIndex, pageCursor) = fetchParams

        // Post a loading state before doing work to indicate that this section is refreshing.
        mutableGamePageState.update {
            it.copy(
                gameSectionsStates = updateTargetGameSectionStateToLoading(
                    sectionStates = it.gameSectionsStates,
                    targetSectionCursor = sectionCursor,
                ),
            )
        }

        viewModelScope.launch {
            val sectionResult = discoveryRepo.getDiscoverySection(sectionCursor, pageCursor.orEmpty())
            mutableGamePageState.update {
                it.copy(
                    gameSectionsStates = updateTargetGameSectionStatesFromResponse(
                        result = sectionResult,
                        sectionStates = it.gameSectionsStates,
                        sectionCursor = sectionCursor,
                        sectionZeroRelativeIndex = sectionZeroRelativeIndex,
                        gamePageId = gamePageId,
                    ),
                )
            }
        }
    }

    /**
     * Asynchronously does the fetching of the profiles list. When it is finished, it posts
     * the result in [profiles].
     */
    @SuppressLint("CheckResult")
    fun fetchProfilesList() {
        menuRepository.getProfilesList { status: Status?, profilesList: List<UserProfile>, profile: UserProfile? ->
            if (StatusCodes.NOT_LOGGED_IN == status) {
                navigateTo.postValue(Event.Close)
            } else {
                currentProfile = profile
                mutableProfiles.postValue(
                    profilesList.filter { currentUserProfile ->
                        !currentUserProfile.isKidsProfile
                    },
                )
            }
        }
    }

    /**
     * Asynchronously logs out of the current session
     */
    @SuppressLint("CheckResult")
    fun logout() {
        menuRepository.logout { status: Status, message: String? ->
            if (status.isSuccess()) {
                navigateTo.postValue(Event.Close)
            } else {
                navigateTo.postValue(Event.ShowLogoutError(status, message))
            }
        }
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun onAchievements() {
        navigateTo.postValue(Event.OpenAchievements)
    }

    /**
     * Invoked when the view model no longer has subscribers or observers
     */
    override fun onCleared() {
        super.onCleared()
        menuRepository.clear()
    }

    /**
     * Demands the user profile be returned to
     */
    fun onContinueToPlay(appView: AppView, command: CommandValue) {
        discoveryCl.logSelected(appView, command)
        navigateTo.postValue(Event.Close)
    }

    /**
     * Called to denote that a single game within a single game section has been presented.
     */
    override fun onGameImpression(trackingInfo: GameTrackingInfo) {
        discoveryCl.logPresented(trackingInfo)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openAccountSetting() {
        navigateTo.postValue(Event.OpenAccountSetting)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openCommunityGuidelines() {
        navigateTo.postValue(Event.OpenCommunityGuidelines)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openGameHandle() {
        navigateTo.postValue(Event.OpenGameHandle)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openHelp() {
        navigateTo.postValue(Event.OpenHelp)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openProfileSelector() {
        navigateTo.postValue(Event.OpenProfileSelector)
    }

    /**
     * Demands a particular activity request be made of the host activity
     */
    fun openSignOut() {
        navigateTo.postValue(Event.SignOut)
    }

    /**
     * Asynchronously does the refreshing of the profiles list. Provides loading indicators as
     * it is in flight and posts the resulting profiles list when it is available
     */
    @SuppressLint("CheckResult")
    fun refreshProfilesList() {
        menuRepository.refreshProfiles { status ->
            if (status.isSuccess()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
        navigateTo.postValue(Event.Loading)
    }

    /**
     * Asynchronously does the refreshing of the profiles list. When it is finished, the fetch of
     * the profiles list begins.
     */
    @SuppressLint("CheckResult")
    fun refreshProfilesListAsync() {
        menuRepository.refreshProfiles { status ->
            if (status.isSuccess()) {
                fetchProfilesList()
            } else {
                navigateTo.postValue(Event.ShowRefreshProfilesError)
            }
        }
    }

    private suspend fun updateTargetGameSectionStatesFromResponse(
        result: DiscoverySectionResult,
        sectionStates: List<GameSectionState>,
        sectionCursor: String,
        sectionZeroRelativeIndex: Int,
        gamePageId: String,
    ): List<GameSectionState> {
        return when (result) {
            is SectionError -> {
                discoveryCl.reportError(
                    FetchMoreGamesBySectionParams.decodeString("") + result.status +
                        FetchMoreGamesBySectionParams.decodeString("") + result.errorMessage,
                )
                sectionStates.map {
                    if (it.data.id == sectionCursor) {
                        it.copy(sectionLoadingState = LoadingState.ERROR)
                    } else {
                        it
                    }
                }
            }

            is SectionSuccess -> {
                withContext(dataProcessingDispatcher) {
                    val newSection =
                        GameSectionBuilder.buildGameSection(
                            gamePageId = gamePageId,
                            sectionCursor = sectionCursor,
                            gqlSection = result.section,
                            sectionZeroRelativeIndex = sectionZeroRelativeIndex,
                        )
                    if (newSection.games.isEmpty()) {
                        discoveryCl.logMessage(FetchMoreGamesBySectionParams.decodeString(""))
                        sectionStates.map { currentSectionState ->
                            if (currentSectionState.data.id == sectionCursor) {
                                currentSectionState.copy(sectionLoadingState = LoadingState.ERROR)
                            } else {
                                currentSectionState
                            }
                        }
                    } else {
                        sectionStates.map { currentSectionState ->
                            if (currentSectionState.data.id == sectionCursor) {
                                currentSectionState.copy(
                                    data = currentSectionState.data.run {
                                        copy(
                                            games = games.toMutableList().apply {
                                                addAll(newSection.games)
                                            },
                                            hasMore = newSection.hasMore,
                                            footer = newSection.footer,
                                        )
                                    },
                                    sectionLoadingState = LoadingState.IDLE,
                                )
                            } else {
                                currentSectionState
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun updateTargetGameSectionStateToLoading(
        sectionStates: List<GameSectionState>,
        targetSectionCursor: String,
    ): List<GameSectionState> {
        return sectionStates.map {
            if (it.data.id == targetSectionCursor) {
                it.copy(sectionLoadingState = LoadingState.LOADING)
            } else {
                it
            }
        }
    }

    internal suspend fun buildNewGamePageState(result: DiscoveryPageResult): GamePageState {
        return when (result) {
            is PageSuccess -> {
                withContext(dataProcessingDispatcher) {
                    val gamePageId = result.page.summary?.pinotGamesSdkPageTrackingInfoFragment?.value
                    if (gamePageId == null) {
                        discoveryCl.logMessage(FetchMoreGamesBySectionParams.decodeString(""))
                        return@withContext GamePageState(pageLoadingState = LoadingState.ERROR)
                    }
                    val page = GamePage(gamePageId)
                    val newSections = result.page.extras?.edges?.withIndex()?.mapNotNull {
                        (zeroRelativeSectionIndex, edge) ->
                        edge.node?.pinotCarouselSection?.let { gqlSection ->
                            GameSectionBuilder.buildGameSection(
                                gamePageId = gamePageId,
                                sectionCursor = edge.cursor,
                                gqlSection = gqlSection,
                                sectionZeroRelativeIndex = zeroRelativeSectionIndex,
                            )
                        }
                    }
                    if (newSections != null) {
                        GamePageState(
                            data = page,
                            pageLoadingState = LoadingState.IDLE,
                            gameSectionsStates = newSections.map { GameSectionState(it, LoadingState.IDLE) },
                        )
                    } else {
                        discoveryCl.logMessage(FetchMoreGamesBySectionParams.decodeString(""))
                        GamePageState(pageLoadingState = LoadingState.ERROR)
                    }
                }
            }

            is PageError -> {
                discoveryCl.reportError(
                    FetchMoreGamesBySectionParams.decodeString("") + result.status +
                        FetchMoreGamesBySectionParams.decodeString("") + result.errorMessage,
                )
                GamePageState(pageLoadingState = LoadingState.ERROR)
            }
        }
    }

    companion object : LogTagBase(FetchMoreGamesBySectionParams.decodeString(""))
}
