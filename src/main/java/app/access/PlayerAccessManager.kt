/*
 * Works out a player's access level on the platform and drives the game UI from the answer.
 * Construction registers an event forwarder and starts platform initialization in the background.
 * Once the platform reports success, a one-time setup records the player access event, tags crash
 * reports with the player id, subscribes to login and lifecycle changes and runs a first access
 * check. checkPlayerAccess loads a session, falls back to a profile fetch when needed, stores the
 * result in accessResult and logs start, error and end events that share one request id.
 * refreshAccess runs re-checks one at a time behind loginLock, and handleAccessResult turns a
 * result into the matching UI flow or listener notification.
 */
package app.access

import android.os.SystemClock
import app.agent.AgentServices
import app.auth.session.GamerAccessService
import app.auth.session.GamerAccessAgent
import app.core.SessionFactory
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import app.events.PlayerEventForwarder
import app.graphql.input.DiscoveryMenuSetting
import netflix.lifecycle.StatusCodes
import app.settings.ProfileService2
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ApiEnd
import com.netflix.cl.model.event.discrete.game.mobile.NetflixUiEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheck
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckError
import com.netflix.cl.model.event.discrete.game.mobile.RequestPlayerAccessEnd
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.service.user.discoveryMenuSetting
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.nfgsdk.internal.GameAppContext
import events.EventSink
import events.EventSinkImpl
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Serves as the coroutine scope for its own background work, so the launch in init runs on the
 * coroutineContext passed in here.
 */
class PlayerAccessManager(
    private val platform: NetflixPlatform,
    val gameContext: GameAppContext,
    val userAgent: UserAgent,
    private val profileManager: UserSessionHolder,
    eventLogger: EventSinkImpl,
    override val coroutineContext: CoroutineContext,
    private val sessionFactory: SessionFactory,
) : AccessSession,
    CoroutineScope {

    val eventLogger: EventSink = eventLogger
    /**
     * Null until onPlatformInitialized finds the GamerAccessService agent; checkPlayerAccess
     * dereferences it with !!, so a check needs a successful platform init first.
     */
    var sessionProvider: GamerAccessService? = null
    /**
     * Guards the one-time part of onPlatformInitialized; once cleared, later successful inits only
     * refresh sessionProvider.
     */
    private var initPending: Boolean = true

    /**
     * Starts with neither current nor previous info, so addAccessListener replays nothing at
     * construction.
     */
    var accessEvent = PlayerAccessEvent(null, null)
    /**
     * Reports NOT_INITIALIZED until a platform init fails or a check runs; each check and each
     * failed init overwrites it.
     */
    var accessResult: AccessResult =
        AccessResult(AccessLevel.ERROR, StatusCodes.NOT_INITIALIZED)

    /**
     * Held for the whole of refreshAccess so concurrent refreshes run init and check one after
     * another; the background init launched in init does not take it.
     */
    val loginLock = Mutex()
    private val accessLock = Mutex()

    init {
        Log.debug(q_2.xaK(""), q_2.xaK(""))
        // Runs before the launch below, so the forwarder is already in the listener list when the
        // background init starts.
        addAccessListener()
        // Initialization runs in the background right after construction.
        launch {
            initializePlatform()
        }
    }

    fun addAccessListener() {
        val listener = PlayerEventForwarder(this.gameContext.appContext)
        this.gameContext.listener.listeners.add(listener)
        // Replays the last event to the new listener only if one has been recorded, which first
        // happens in the one-time setup of onPlatformInitialized.
        if (this.accessEvent.current != null || this.accessEvent.previous != null) {
            listener.onPlayerAccessChanged(this.accessEvent)
        }
    }

    /**
     * Always returns the stored accessResult: after a failed init that is the ERROR result
     * initializePlatform just stored, after a successful one the fresh check. On the first
     * successful init the check runs twice, once inside onPlatformInitialized and once here.
     */
    suspend fun refreshAccess(reason: String): AccessResult {
        return loginLock.withLock {
            Log.debug(q_2.xaK(""), q_2.xaK("") + reason)
            val status = initializePlatform()
            if (status.succeeded()) {
                this.accessResult = checkPlayerAccess(reason)
            }
            this.accessResult
        }
    }

    suspend fun initializePlatform(): Status {
        Log.debug(q_2.xaK(""), q_2.xaK(""))
        // suspendCoroutine bridges the callback API: this coroutine stays suspended until
        // PlatformInitCallback resumes the continuation with a Status.
        val status = suspendCoroutine<Status> { continuation ->
            this.platform.initialize(PlatformInitCallback(continuation))
        }
        if (status.succeeded()) {
            onPlatformInitialized()
        } else {
            // Keeps the failing status, so callers reading accessResult see why init failed rather
            // than the previous result.
            this.accessResult = AccessResult(AccessLevel.ERROR, status)
        }
        return status
    }

    suspend fun onPlatformInitialized() {
        // Looked up on every successful init, before the initPending check; a missing agent throws
        // IllegalStateException, which propagates out of initializePlatform to its caller.
        this.sessionProvider = (this.platform.getAgentServices() as AgentServices).findAgent(GamerAccessService::class.java)
            ?: throw IllegalStateException(q_2.xaK(""))
        if (!this.initPending) {
            return
        }
        Log.verbose(q_2.xaK(""), q_2.xaK(""))
        // Cleared before the setup steps run, so a later init skips them even if one of those
        // steps throws.
        this.initPending = false
        val accessInfo = PlayerAccessProvider.getPlayerAccessInfo(this.userAgent)
        // Shifts the history by one: the freshly read info becomes current and the old current
        // becomes previous, e.g. (A, null) becomes (B, A).
        val accessEvent =
            PlayerAccessEvent(accessInfo, this.accessEvent.current)
        this.accessEvent = accessEvent
        val configSource =
            CrashReporterHolder.getConfigSource() as CrashReporterConfigStore
        configSource.setSymbolicationId(
            this.userAgent.currentPlayerId,
        )
        // Added only once because of the initPending guard, so repeated inits do not stack
        // duplicate login listeners.
        this.userAgent.addListener(LoginStateListener(this))
        // Safe to call here because sessionProvider was assigned at the top of this method.
        this.accessResult = checkPlayerAccess(q_2.xaK(""))
        Log.debug(q_2.xaK(""), q_2.xaK(""))
        (this.platform.getAgentServices() as AgentServices).lifecycleCallbacks.addListener(PlatformEventCallback(this))
    }

    suspend fun checkPlayerAccess(reason: String): AccessResult {
        // One id ties together the start, error and end events of this check.
        val requestId = UUID.randomUUID().toString()
        // elapsedRealtime is monotonic, so the logged durations are unaffected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        Logger.INSTANCE.logEvent(
            PlayerAccessCheck(requestId, (this.sessionProvider as GamerAccessAgent?)?.getSessionStatus()),
        )
        val session =
            this.sessionFactory.createSession(
                this.gameContext.appContext,
                this.gameContext, this.platform, this.userAgent,
                this.profileManager, sessionProvider!!,
            )
        var result = session.loadSession() as AccessResult
        // A profile-dependent result is resolved by fetching the profiles directly.
        if (result.type == AccessLevel.PROFILE_FETCH_REQUIRED) {
            Log.debug(q_2.xaK(""), q_2.xaK(""))
            val context = this.gameContext.appContext
            NetworkConnectivity.check(context)
            result = ProfileAccessFetcher(
                context, this.gameContext, this.platform,
                userAgent as UserAgentImpl, this.profileManager, sessionProvider!!,
            )
                .loadSession()
        }
        // Stored here as well, so accessResult holds this result even when the method is called
        // outside refreshAccess.
        this.accessResult = result
        Log.verbose(q_2.xaK(""), q_2.xaK("") + reason + q_2.xaK("") + result)
        // The error event is logged only for error statuses; the end event below is logged for
        // every check, with its granted flag true only for GRANTED.
        if (result.status.isError()) {
            Logger.INSTANCE.logEvent(
                PlayerAccessCheckError(
                    1L,
                    SystemClock.elapsedRealtime() - startTime,
                    requestId,
                    ErrorType.auth,
                    ErrorDetails(
                        result.status.getMessage(),
                        result.status.getStatusCode()?.toString(),
                        false,
                        null,
                        null,
                    ),
                    (this.sessionProvider as GamerAccessAgent?)?.getSessionStatus(),
                ),
            )
        }
        Logger.INSTANCE.logEvent(
            PlayerAccessCheckEnd(
                result.type == AccessLevel.GRANTED,
                result.status.getMessage(),
                result.cached,
                1L,
                result.status.getStatusCode()?.toString(),
                SystemClock.elapsedRealtime() - startTime,
                requestId,
                (this.sessionProvider as GamerAccessAgent?)?.getSessionStatus(),
            ),
        )
        return result
    }

    /**
     * Maps the access level to the view reported in the end event, e.g. PASSWORD_REQUIRED gives
     * the login view and a null result gives the game UI view. isUi picks the UI-end event over
     * the request-end event; both carry the same view, message, duration, request id and session
     * status.
     */
    fun logUiEnd(result: AccessResult?, duration: Long, requestId: String, isUi: Boolean) {
        val appView: AppView =
            when (result?.type) {
                AccessLevel.LOGIN_REQUIRED, AccessLevel.PASSWORD_REQUIRED -> AppView.login
                AccessLevel.PROFILE_GATE -> AppView.profilesGate
                null, AccessLevel.GRANTED -> AppView.netflixGameUi
                AccessLevel.HOME_MENU, AccessLevel.PROFILE_GATE_MENU -> AppView.netflixGameMenu
                AccessLevel.ERROR, AccessLevel.PROFILE_FETCH_REQUIRED -> AppView.errorDialog
            }
        val apiEnd: ApiEnd
        if (isUi) {
            apiEnd =
                NetflixUiEnd(
                    result?.status?.getStatusCode()?.value.toString(),
                    appView,
                    result?.status?.getMessage(),
                    null,
                    false,
                    1L,
                    null,
                    duration,
                    requestId,
                    (this.sessionProvider as GamerAccessAgent?)?.getSessionStatus(),
                )
        } else {
            apiEnd =
                RequestPlayerAccessEnd(
                    result?.status?.getStatusCode()?.toString(),
                    appView,
                    result?.status?.getMessage(),
                    null,
                    false,
                    1L,
                    null,
                    duration,
                    requestId,
                    (this.sessionProvider as GamerAccessAgent?)?.getSessionStatus(),
                )
        }
        Logger.INSTANCE.logEvent(apiEnd)
    }

    /**
     * Routes a result to a UI flow: login levels open the login/password flow, PROFILE_GATE the
     * profile gate, the two menu levels a menu flow or a listener notification, and every other
     * level the error flow.
     */
    suspend fun handleAccessResult(result: AccessResult, isUi: Boolean): NetflixResult<PlayerAccessInfo> {
        when (result.type) {
            AccessLevel.GRANTED -> {
                Log.verbose(q_2.xaK(""), q_2.xaK("") + result.type.name + q_2.xaK(""))
                if (isUi) {
                    // Listener callbacks run on the main dispatcher; when isUi is false, a GRANTED
                    // result notifies nobody.
                    withContext(Dispatchers.Main) {
                        gameContext.listener.listeners.forEach { it.onPlayerAccessChanged(accessEvent) }
                    }
                }
            }
            AccessLevel.LOGIN_REQUIRED, AccessLevel.PASSWORD_REQUIRED -> {
                Log.verbose(q_2.xaK(""), q_2.xaK("") + result.type)
                this.gameContext.uiImpl.completeLoginPasswordUIFlow()
            }
            AccessLevel.PROFILE_GATE -> {
                // Falls back to unknown when the result carries no gate reason.
                val profileGateReason =
                    result.profileGateReason ?: ProfileGateReason.unknown
                Log.verbose(q_2.xaK(""), q_2.xaK("") + profileGateReason)
                this.gameContext.uiImpl.completeShowProfileGateFlow(profileGateReason)
            }
            AccessLevel.HOME_MENU -> {
                val userProfile = this.profileManager
                // The pre-play menu comes from the owner data unless the switch-user nux is shown.
                val menuType = if (!userProfile.enabled) {
                    when ((userProfile.sessionStore as ProfileService2).settings.value
                        .getSettings().discoveryMenuSetting) {
                        DiscoveryMenuSetting.DISCOVERY_PROFILE_GATE_PRE_PLAY -> MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY
                        DiscoveryMenuSetting.DISCOVERY_HOME_PRE_PLAY -> MenuSettingType.DISCOVERY_HOME_PRE_PLAY
                        else -> null
                    }
                } else {
                    null
                }
                // Only the home pre-play setting opens the home menu flow here; a profile-gate
                // setting or null falls through to the listener notification, and only when isUi
                // is true.
                if (menuType == MenuSettingType.DISCOVERY_HOME_PRE_PLAY) {
                    this.gameContext.uiImpl.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
                } else if (isUi) {
                    withContext(Dispatchers.Main) {
                        gameContext.listener.listeners.forEach { it.onPlayerAccessChanged(accessEvent) }
                    }
                }
            }
            AccessLevel.PROFILE_GATE_MENU -> {
                val userProfile = this.profileManager
                val menuType = if (!userProfile.enabled) {
                    when ((userProfile.sessionStore as ProfileService2).settings.value
                        .getSettings().discoveryMenuSetting) {
                        DiscoveryMenuSetting.DISCOVERY_PROFILE_GATE_PRE_PLAY -> MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY
                        DiscoveryMenuSetting.DISCOVERY_HOME_PRE_PLAY -> MenuSettingType.DISCOVERY_HOME_PRE_PLAY
                        else -> null
                    }
                } else {
                    null
                }
                // Mirrors the HOME_MENU branch, but here only the profile-gate pre-play setting
                // opens the menu flow.
                if (menuType == MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY) {
                    this.gameContext.uiImpl.completeShowHomeMenuFlow(null, MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY)
                } else if (isUi) {
                    withContext(Dispatchers.Main) {
                        gameContext.listener.listeners.forEach { it.onPlayerAccessChanged(accessEvent) }
                    }
                }
            }
            else -> {
                // Reached by ERROR and PROFILE_FETCH_REQUIRED, which both hand the result status
                // to the error flow.
                Log.verbose(q_2.xaK(""), q_2.xaK("") + result.type + q_2.xaK("") + result.status)
                this.gameContext.uiImpl.completeCheckPlayerAccessErrorFlow(result.status)
            }
        }
        // The return value does not depend on the branch taken: current access info gives a data
        // result, and no info gives error code -3 with the result's status message.
        return PlayerAccessProvider.getPlayerAccessInfo(this.userAgent)
            ?.let { NetflixResult.withData(it) }
            ?: NetflixResult.withError(-3, result.status.getMessage())
    }
}
