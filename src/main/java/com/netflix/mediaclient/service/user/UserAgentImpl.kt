/*
 * Owns the signed-in user's state for the client: on start-up it restores the cached profiles and
 * account from preferences, re-selects the saved profile and launches one of three sync actions
 * with itself as listener. ProfileManager holds the profile list, current profile and user state,
 * and most getters only read from it. Sign-in runs through startSsoFlow or loginUser. Client
 * logouts go through performClientLogout, which checks shouldAbortLogin and then hands off to
 * LogoutManager, while requestMslLogout tears down state at once through logoutWithReason.
 * attachToContainer must run before the lateinit fields are touched, so performInit calls it
 * first.
 */
package com.netflix.mediaclient.service.user

import app.access.AccessLevel
import app.access.AccessResult
import app.agent.AgentProvider
import app.agent.AgentServices
import app.agent.BaseAgent
import app.agent.EventLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import netflix.lifecycle.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.DecryptingContinuation
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.PrefsEditor
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import crypto.CryptoHolder
import crypto.CryptoProvider
import events.EventSinkImpl
import app.auth.session.GamerAccessAgent
import app.graphql.input.DiscoveryMenuSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.LoggingAgent
import app.account.LogoutManager
import app.auth2.MslClientBase
import app.core2.AgentHost
import org.json.JSONException
import app.settings.PlayerIdentityStore
import app.settings.ProfileService2
import app.usersync.AccountSyncAction
import app.account.LogoutRequestListener
import profile.PrimaryProfileInfo
import workflow.MslAccountSyncAction
import app.usersync.ProfileSyncAction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * platformContext is force-unwrapped when passed to BaseAgent, so constructing with a null context
 * throws at once.
 */
class UserAgentImpl(platformContext: PlatformClientContext?, list: List<*>) :
    BaseAgent(platformContext!!, list), UserAgent, LogoutRequestListener {

    /**
     * oneTimeDeleteUserData reports this flag once and then resets it to false.
     */
    var shouldDeleteUserData: Boolean = false
    /**
     * Assigned in attachToContainer; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileManager: ProfileManager
    /**
     * Taken from the PlayerIdentityStore agent's profileState in attachToContainer, and read only
     * by shouldShowProfileGateOrMenu.
     */
    private lateinit var profileGate: UserSessionHolder
    /**
     * Created in performInit, after attachToContainer. Logout paths null its token.
     */
    lateinit var mslStore: SessionHolder
    /**
     * Nullable but force-unwrapped in checkProfileState and getNgpLoginConfiguration, so both need
     * attachToContainer to have run first.
     */
    private var ngpLoginConfigProvider: LoginConfigStore? = null
    /**
     * Handler on the main looper, shared with ProfileManager, SignInCoordinator,
     * LoginConfigManager and UserStateBroadcaster.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val callbackRegistry: EventSinkImpl = EventSinkImpl()
    /**
     * A concurrent key set, so listeners can be added or removed from any thread while a broadcast
     * iterates, and adding the same listener twice keeps one entry.
     */
    val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet<UserStatusListener>()
    private val agentName: String = DecryptingContinuation.decode("")
    /**
     * Guard consumed by shouldAbortLogin: the first getAndSet(true) lets a logout proceed and
     * later calls abort, until loginUser sets it back to false.
     */
    val loginInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * Lazy lookups defer finding the other agents until first use, so those agents only have to be
     * registered by then. If findAgent returns null, the cast to a non-null type throws.
     */
    val loggingAgent: Lazy<LoggingAgent> = lazy {
        (serviceContainer as AgentServices).findAgent(LoggingAgent::class.java) as LoggingAgent
    }
    private val mslAgent: Lazy<AgentHost> = lazy {
        (serviceContainer as AgentServices).findAgent(AgentHost::class.java) as AgentHost
    }
    private val deviceAuthAgent: Lazy<DeviceAuthAgent> = lazy {
        (serviceContainer as AgentServices).findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent
    }

    /**
     * Start-up order matters: attachToContainer builds profileManager and the config store, the
     * crypto provider is set from the device identity, cached state is restored, and the sync
     * action is launched last.
     */
    @Throws(JSONException::class)
    override fun performInit() {
        attachToContainer(serviceContainer)
        mslStore = SessionHolder(context, serviceContainer)
        val cryptoHolder = CryptoHolder.instance
        val appContext = context
        // The first access to the lazy deviceAuthAgent performs its lookup here.
        val deviceCredentials = deviceAuthAgent.value.getDeviceIdentity()
        cryptoHolder.provider = CryptoProvider(appContext, deviceCredentials)

        // Restore the profiles and account cached by the previous session
        val manager = profileManager
        // With no cached profile list, the manager's profiles are left as they are and only a
        // warning is logged.
        val profilesJson = PrefsStore.getString(manager.context, DecryptingContinuation.decode(""), null)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), profilesJson)
        if (profilesJson != null) {
            manager.profiles = ProfileUtils.parseProfiles(profilesJson)
        } else {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }
        // A null account value leaves currentUser untouched. An empty one sets currentUser to
        // null, and any other value is parsed with PrimaryProfileInfo.fromJson.
        val accountJson = PrefsStore.getString(manager.context, DecryptingContinuation.decode(""), null)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), accountJson)
        if (accountJson != null) {
            if (Log.debugEnabled) {
                Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + accountJson)
            }
            var account: PrimaryProfileInfo? = null
            if (!StringUtils.isEmpty(accountJson)) {
                account = PrimaryProfileInfo.fromJson(accountJson)
                if (Log.debugEnabled) {
                    Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + account)
                }
            }
            manager.currentUser = account
        } else {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }
        // The saved GUID may be null; orEmpty turns it into an empty string before accepts is
        // asked.
        val savedProfileGuid = manager.userStore.currentProfileGuid
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), savedProfileGuid)
        val agentServices = manager.appComponent as AgentServices
        // The profile is restored only when the AgentHost accepts the saved GUID. The !! throws if
        // no AgentHost is registered.
        if (!agentServices.findAgent(AgentHost::class.java)!!.accepts(savedProfileGuid.orEmpty())) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        } else {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            // The user store is set to the GUID before selectProfile, so the store and the
            // selection agree.
            manager.userStore.setCurrent(savedProfileGuid)
            manager.selectProfile(savedProfileGuid, ProfileSelectionReason.RESTORE)
        }

        if (IntentUtils.isHeadless(context)) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            val intentFilter = IntentFilter(DecryptingContinuation.decode(""))
            val intentFilter2 = IntentFilter(DecryptingContinuation.decode(""))
            // One receiver is registered for two filters, and its onReceive only logs the incoming
            // action.
            val headlessAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), intent.action)
                }
            }
            // 2 = Context.RECEIVER_EXPORTED, required from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(headlessAuthReceiver, intentFilter, 2)
                context.registerReceiver(headlessAuthReceiver, intentFilter2, 2)
            } else {
                context.registerReceiver(headlessAuthReceiver, intentFilter)
                context.registerReceiver(headlessAuthReceiver, intentFilter2)
            }
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }

        // The current GUID is read again after the restore step above. No GUID selects
        // AccountSyncAction, a GUID the host accepts selects MslAccountSyncAction, and any other
        // GUID selects ProfileSyncAction for that GUID. Each branch sets EventLogger.extraId
        // before building its action.
        val container = serviceContainer
        val currentGuid = profileManager.userStore.currentProfileGuid
        val isEmpty = StringUtils.isEmpty(currentGuid)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), currentGuid, !isEmpty)
        val syncAction = if (isEmpty) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            EventLogger.extraId = DecryptingContinuation.decode("")
            AccountSyncAction(container)
        } else {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), currentGuid)
            val services = container as AgentServices
            if (services.findAgent(AgentHost::class.java)!!.accepts(currentGuid.orEmpty())) {
                EventLogger.extraId = DecryptingContinuation.decode("")
                MslAccountSyncAction(services)
            } else {
                EventLogger.extraId = DecryptingContinuation.decode("")
                ProfileSyncAction(services, currentGuid)
            }
        }
        // The listener is attached before execute, so the action already has this agent as its
        // listener when it starts.
        syncAction.listener = this
        syncAction.execute()
    }

    /**
     * Returns null rather than an empty array when no profiles are loaded.
     */
    override fun getAllProfiles(): Array<UserProfile>? {
        return if (profileManager.profiles != null) profileManager.profiles!!.toTypedArray() else null
    }

    /**
     * Uses the profile's primary language when there is a profile and the language is non-empty;
     * otherwise it falls back to the LocaleManager's current locale.
     */
    override fun getCurrentAppLanguage(): String {
        val profile = profileManager.currentProfile
        return if (profile != null && !StringUtils.isEmpty(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            LocaleManager.getInstance(context).getCurrentLocale().language
        }
    }

    /**
     * The player id is the current profile's ucid, or null when no profile is selected.
     */
    override fun getCurrentPlayerId(): String? {
        val profile = profileManager.currentProfile
        return if (profile != null) profile.ucid else null
    }

    override fun getCurrentProfile(): UserProfile? {
        return profileManager.currentProfile
    }

    override fun getCurrentProfileGuid(): String? {
        val profile = profileManager.currentProfile
        if (profile != null) {
            return profile.profileGuid
        }
        return null
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return profileManager.userStore
    }

    /**
     * Activation is reported straight from the manager's pinVerified flag.
     */
    override fun isCurrentProfileActivated(): Boolean {
        return profileManager.pinVerified
    }

    /**
     * Any state other than LOGGED_OUT counts as logged in.
     */
    override fun isUserLoggedIn(): Boolean {
        return profileManager.getUserState() != UserAgent.UserState.LOGGED_OUT
    }

    /**
     * Removes three keys, writes false under a fourth and commits once. If the fourth key is empty
     * or putBoolean throws, only a log entry is made and the removals are still committed.
     */
    fun clearSavedFlag() {
        val prefs = PrefsEditor(profileManager.context)
        prefs.remove(DecryptingContinuation.decode(""))
        prefs.remove(DecryptingContinuation.decode(""))
        prefs.remove(DecryptingContinuation.decode(""))
        val key = DecryptingContinuation.decode("")
        if (StringUtils.isEmpty(key)) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        } else {
            try {
                prefs.editor.putBoolean(key, false)
            } catch (e: Throwable) {
                Log.errorFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), e)
            }
        }
        prefs.commit()
    }

    /**
     * Null or empty tokens are ignored, and so is a renewal when no profile is selected. Otherwise
     * the token is stored on the profile and persisted with saveProfile.
     */
    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringUtils.isEmpty(token)) {
            val profile = profileManager.currentProfile
            if (profile != null) {
                Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
                profile.gamerAccessToken = token
                profileManager.saveProfile(profile)
            }
        }
    }

    /**
     * Returns false without reading the store when the shared account config disables shared
     * logout. Otherwise it suspends until SharedLogoutCheckCallback resumes the continuation with
     * the result of reading the logout store.
     */
    suspend fun performSharedLogoutCheck(): Boolean {
        val agent = (serviceContainer as AgentServices).findAgent(PlayerIdentityStore::class.java)!!
        val accountConfig = (agent as ProfileService2).settings.value.getSettings().sharedAccountConfig
        if (accountConfig != null && accountConfig.isSharedLogoutDisabled == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return false
        }
        val storeApi = (serviceContainer as AgentServices).storeApi
        return suspendCoroutine { continuation ->
            storeApi.readLogoutStore(SharedLogoutCheckCallback(this, continuation))
        }
    }

    /**
     * Applies the same shared-logout-disabled check, then logs out with SHARED_LOGOUT, which makes
     * performClientLogout keep the MSL token.
     */
    @Synchronized
    override fun requestSharedLogout() {
        val agent = (serviceContainer as AgentServices).findAgent(PlayerIdentityStore::class.java)!!
        val accountConfig = (agent as ProfileService2).settings.value.getSettings().sharedAccountConfig
        if (accountConfig != null && accountConfig.isSharedLogoutDisabled == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED_LOGOUT, null)
    }

    /**
     * Sets the language on the in-memory profile only; unlike onGamerAccessTokenRenewed, it does
     * not call saveProfile. With no current profile the call does nothing.
     */
    override fun setPreferredLanguage(language: String) {
        val profile = profileManager.currentProfile
        if (profile != null) {
            profile.gamePreferredLanguage = language
        }
    }

    /**
     * Returns true unless the user is LOGGED_IN and the current profile needs no gate. In that
     * case it still returns true when the gate is disabled and the discovery setting is
     * PROFILE_GATE_PRE_PLAY or HOME_PRE_PLAY. Example: logged in, no gate required, gate enabled →
     * false; same but gate disabled and HOME_PRE_PLAY → true.
     */
    override fun shouldShowProfileGateOrMenu(): Boolean {
        val manager = profileManager
        val state = manager.getUserState()
        var show = true
        if (state == UserAgent.UserState.LOGGED_IN && !ProfileUtils.requiresProfileGate(manager.currentProfile)) {
            val gate = profileGate
            if (!gate.enabled) {
                val setting = (gate.sessionStore as ProfileService2).settings.value.getSettings().discoveryMenuSetting
                if (setting == DiscoveryMenuSetting.DISCOVERY_PROFILE_GATE_PRE_PLAY) {
                    return show
                }
            }
            // Reads the same profileGate again for the second setting check.
            val menuGate = profileGate
            if (!menuGate.enabled) {
                val setting = (menuGate.sessionStore as ProfileService2).settings.value.getSettings().discoveryMenuSetting
                if (setting == DiscoveryMenuSetting.DISCOVERY_HOME_PRE_PLAY) {
                    return show
                }
            }
            show = false
        }
        return show
    }

    /**
     * The timestamp is stored and committed synchronously before the SSO-disabled check, so it is
     * recorded even when SSO is off.
     */
    suspend fun startSsoFlow(): AccessResult {
        val appContext = context
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.putLong(appContext, DecryptingContinuation.decode(""), currentTimeMillis)
        PrefsStore.commitSync(appContext)
        val agent = (serviceContainer as AgentServices).findAgent(PlayerIdentityStore::class.java)!!
        val accountConfig = (agent as ProfileService2).settings.value.getSettings().sharedAccountConfig
        if (accountConfig != null && accountConfig.isSsoDisabled == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.OK, DecryptingContinuation.decode(""))
        }
        // Tries to sign in with the stored token through SignInCoordinator.
        val status = SignInCoordinator(mainHandler, this, mslAgent.value, (serviceContainer as AgentServices).storeApi, callbackRegistry).signInWithStoredToken()
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + status)
        // On success, listeners hear of the login before PROFILE_FETCH_REQUIRED is returned with
        // the ssoTokenSignIn gate reason.
        if (status.isSucceeded()) {
            UserStateBroadcaster.notifyLoggedIn(mainHandler, listeners)
            return AccessResult(AccessLevel.PROFILE_FETCH_REQUIRED, StatusCodes.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
        }
        // SSO_NO_TOKEN, SSO_USER_MISMATCH and SSO_ACCOUNT_INCOMPLETE map to LOGIN_REQUIRED with an
        // OK status and the code's name as the message. Any other failure returns ERROR carrying
        // the failed status.
        return if (status.getStatusCode() != StatusCode.SSO_NO_TOKEN && status.getStatusCode() != StatusCode.SSO_USER_MISMATCH && status.getStatusCode() != StatusCode.SSO_ACCOUNT_INCOMPLETE) {
            AccessResult(AccessLevel.ERROR, status, DecryptingContinuation.decode(""))
        } else {
            AccessResult(AccessLevel.LOGIN_REQUIRED, StatusCodes.OK, status.getStatusCode().name)
        }
    }

    /**
     * Tears down local session state in a fixed order: log the SignedOut event and flush logging,
     * clear the locale, log out the profile manager, clear the MSL tokens and gamer access, clear
     * the saved flags, reset the games menu, and notify listeners last.
     */
    fun logoutWithReason(logoutReason: UserAgent.LogoutReason) {
        val logger = Logger.INSTANCE
        // The when has no else branch and lists five reasons, so a new LogoutReason needs a branch
        // here to compile.
        val eventName = when (logoutReason) {
            UserAgent.LogoutReason.USER_LOGOUT -> ""
            UserAgent.LogoutReason.NGP_ACCESS_REVOKED -> ""
            UserAgent.LogoutReason.TOKEN_EXPIRED -> ""
            UserAgent.LogoutReason.MSL_LOGOUT -> ""
            UserAgent.LogoutReason.SHARED_LOGOUT -> ""
        }
        logger.logEvent(SignedOut(DecryptingContinuation.decode(eventName)))

        val handler = ThreadUtils.mainHandler
        // The flush runs on the main thread: directly when already there, otherwise through a
        // coroutine launched on Dispatchers.Main, which does not wait for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loggingAgent.value.flush()
        } else {
            launch(Dispatchers.Main) {
                loggingAgent.value.flush()
            }
        }
        val localeManager = LocaleManager.getInstance(context)
        // The locale is reset while holding the LocaleManager instance's monitor, so other code
        // locking that instance cannot run in between.
        synchronized(localeManager) {
            LocaleManager.currentLocale = null
            PrefsStore.remove(localeManager.context, DecryptingContinuation.decode(""))
        }
        profileManager.logout(logoutReason)
        (mslAgent.value.mslStore as MslClientBase).store.clearTokens()
        // Gamer access is cleared only when a GamerAccessAgent is registered.
        val gamerAccessAgent = (serviceContainer as AgentServices).findAgent(GamerAccessAgent::class.java) as GamerAccessAgent?
        if (gamerAccessAgent != null) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            gamerAccessAgent.clearAccess()
        }
        clearSavedFlag()
        GamesMenuPopupWindow.reset()
        // Listeners are notified only after all local state has been cleared.
        UserStateBroadcaster.notifyLoggedOut(mainHandler, listeners, logoutReason)
    }

    /** The start-up sync is over: the agent is ready. */
    override fun onLogoutRequestDone(message: String?, status: Status) = checkProfileState()

    /**
     * Marks the agent ready with an OK status. Login config is requested only when the host does
     * not accept the current profile GUID; a null GUID is checked as an empty string.
     */
    fun checkProfileState() {
        val status = StatusCodes.OK
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + status.isSucceeded())
        updateStatus(status)
        val host = mslAgent.value
        val currentProfileGuid = getCurrentProfileGuid()
        if (!host.accepts(currentProfileGuid.orEmpty())) {
            ngpLoginConfigProvider!!.requestConfig()
        }
    }

    /**
     * The MSL token is nulled before the abort check, so it stays cleared even when the logout is
     * aborted. LogoutManager gets no callback here, and local teardown runs at once through
     * logoutWithReason.
     */
    override fun requestMslLogout() {
        val store = mslStore
        val suffix = DecryptingContinuation.decode("")
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), store.mslToken, suffix)
        store.updateToken(null)
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        if (shouldAbortLogin(null)) {
            return
        }
        val logoutReason = UserAgent.LogoutReason.MSL_LOGOUT
        EventLogger.logMessage(logoutReason.name)
        LogoutManager(getGraphQLRepository(), null).logout()
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        logoutWithReason(logoutReason)
    }

    /**
     * Returns a ProfileCredentialRegistry only for a non-empty string that the host accepts;
     * otherwise it returns null.
     */
    override fun getMSLUserCredentialRegistry(str: String?): MSLUserCredentialRegistry? {
        val host = mslAgent.value
        var result: MSLUserCredentialRegistry? = null
        if (!StringUtils.isEmpty(str)) {
            if (!host.accepts(str!!)) {
                Log.verbose(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), str)
            } else {
                Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), str)
                result = ProfileCredentialRegistry(str!!)
            }
        }
        return result
    }

    /**
     * Online, the selection goes through ProfileRepository; offline, through SwitchProfileManager.
     * Both get the same host, logging agent and arguments.
     */
    override fun selectProfile(guid: String?, str2: String?, userAgentCallback: UserAgentCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + guid)
        val host = mslAgent.value
        val logging = loggingAgent.value
        (if (NetworkConnectivity.isAvailable(context)) ProfileRepository(this, host, logging) else SwitchProfileManager(this, host, logging))
            .selectProfile(guid, str2, userAgentCallback)
    }

    /**
     * Stores and commits a timestamp, then resets loginInProgress so that a later logout can pass
     * shouldAbortLogin again, and fetches the login config with the given params.
     */
    override fun loginUser(params: LoginParams, callback: UserAgentCallback) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        val appContext = context
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.putLong(appContext, DecryptingContinuation.decode(""), currentTimeMillis)
        PrefsStore.commitSync(appContext)
        loginInProgress.set(false)
        val loginWorkflowCallback = LoginWorkflowCallback(this, callback)
        val loginWorkflow = LoginConfigManager(mainHandler, this, mslAgent.value)
        loginWorkflow.fetchLoginConfig(params, loginWorkflowCallback, true)
    }

    /**
     * Every reason except SHARED_LOGOUT nulls the MSL token before the abort checks. The rest of
     * the teardown runs from LogoutRequestCallback once LogoutManager finishes.
     */
    @Synchronized
    fun performClientLogout(logoutReason: UserAgent.LogoutReason, userAgentCallback: UserAgentCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + logoutReason)
        if (logoutReason != UserAgent.LogoutReason.SHARED_LOGOUT) {
            Log.debug(DecryptingContinuation.decode(""), "$status" + DecryptingContinuation.decode(""))
            val store = mslStore
            val suffix = DecryptingContinuation.decode("")
            Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), store.mslToken, suffix)
            store.updateToken(null)
        }
        if (shouldAbortLogin(userAgentCallback)) {
            return
        }
        EventLogger.logMessage(logoutReason.name)
        val logoutRequestCallback = LogoutRequestCallback(this, logoutReason, userAgentCallback)
        LogoutManager(getGraphQLRepository(), logoutRequestCallback).logout()
    }

    /**
     * Throws IllegalArgumentException when no PlayerIdentityStore is registered. Building
     * LoginConfigStore also resolves the lazy AgentHost, so that agent must already be registered.
     */
    fun attachToContainer(container: AgentProvider) {
        val agent = (container as AgentServices).findAgent(PlayerIdentityStore::class.java)
            ?: throw IllegalArgumentException(DecryptingContinuation.decode(""))
        profileGate = (agent as ProfileService2).profileState.value
        profileManager = ProfileManager(clientContext, mainHandler, container)
        ngpLoginConfigProvider = LoginConfigStore(context, mslAgent.value)
    }

    /**
     * Three checks run in order: a not-ready agent logs an ErrorOccurred event and reports
     * NOT_READY; a logged-out user reports OK; a logout already under way reports OK. The flag is
     * set only on the path that proceeds, because the first two checks return before getAndSet.
     */
    @Synchronized
    fun shouldAbortLogin(userAgentCallback: UserAgentCallback?): Boolean {
        if (!isReady()) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            val status = StatusCodes.NOT_READY
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null, ErrorType.identity,
                    ErrorDetails(status.getStatusCode().value.toString(), status.getStatusCode().name, null, null, null),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
            userAgentCallback?.onLogoutComplete(status, null)
            return true
        }
        if (!isUserLoggedIn()) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            userAgentCallback?.onLogoutComplete(StatusCodes.OK, null)
            return true
        }
        if (loginInProgress.getAndSet(true)) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            userAgentCallback?.onLogoutComplete(StatusCodes.OK, null)
            return true
        }
        return false
    }

    override fun addListener(iUserStatusListener: UserStatusListener) {
        listeners.add(iUserStatusListener)
    }

    override fun getAgentName(): String {
        return this.agentName
    }

    /**
     * With a cached config, the callback gets it at once. If syncCompleted is false, the method
     * returns with no new request; if it is true, the flag is reset and a refresh is requested.
     * With no cached config, the callback is queued under callbackLock and a request is made.
     */
    override fun getNgpLoginConfiguration(ngpLoginConfigCallback: UserAgent.NgpLoginConfigCallback) {
        val provider = ngpLoginConfigProvider!!
        val ngpLoginConfigResponse = provider.loadCachedConfig()
        if (ngpLoginConfigResponse != null) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            ngpLoginConfigCallback.onLoginConfigSuccess(ngpLoginConfigResponse)
            if (!provider.syncCompleted) {
                return
            }
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            provider.syncCompleted = false
        } else {
            synchronized(provider.callbackLock) {
                provider.pendingCallbacks.add(ngpLoginConfigCallback)
            }
        }
        provider.requestConfig()
    }

    override fun getUserState(): UserAgent.UserState {
        return profileManager.getUserState()
    }

    @Synchronized
    override fun logoutUser(userAgentCallback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.USER_LOGOUT, userAgentCallback)
    }

    /**
     * Returns true at most once per time the flag is set, because reading it also resets it.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val pending = this.shouldDeleteUserData
        if (pending) {
            this.shouldDeleteUserData = false
        }
        return pending
    }

    /**
     * Delegates to AccountRefreshLauncher and passes the callback through unchanged.
     */
    override fun refreshProfiles(refreshAccountCallback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        AccountRefreshLauncher(this).refreshAccount(refreshAccountCallback, false)
    }

    override fun removeListener(iUserStatusListener: UserStatusListener) {
        listeners.remove(iUserStatusListener)
    }

    /**
     * Both this method and performClientLogout synchronize on this instance. The monitor is
     * reentrant, so the nested call does not block.
     */
    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, userAgentCallback: UserAgentCallback?) {
        performClientLogout(logoutReason, userAgentCallback)
    }
}
