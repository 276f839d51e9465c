package com.netflix.mediaclient.service.user

import app.access.AccessLevel
import app.access.AccessResult
import account.UserAccount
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
import gameraccess.GamerAccessAgentImpl
import gateconfig.ProfileGateSetting
import graphql.GraphQlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.LoggingAgent
import logging.LoggingAgentImpl
import app.account.LogoutManager
import app.core2.AgentHost
import mslagent.AgentHostImpl
import org.json.JSONException
import platformconfig.ConfigRepository
import platformconfig.PlatformConfigAgent
import platformconfig.PlatformConfigAgentImpl
import app.usersync.AccountSyncAction
import app.account.LogoutRequestListener
import workflow.MslAccountSyncAction
import app.usersync.ProfileSyncAction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserAgentImpl(platformContext: PlatformClientContext?, list: List<*>) :
    BaseAgent(platformContext!!, list), UserAgent, LogoutRequestListener {

    var shouldDeleteUserData: Boolean = false
    lateinit var profileManager: ProfileManager
    private lateinit var profileGate: NodeBody
    lateinit var mslStore: SessionHolder
    private var ngpLoginConfigProvider: LoginConfigStore? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val callbackRegistry: EventSinkImpl = EventSinkImpl()
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet<UserStatusListener>()
    private val agentName: String = DecryptingContinuation.decode("")
    private val loginInProgress: AtomicBoolean = AtomicBoolean(false)
    private val loggingAgent: Lazy<LoggingAgent> = lazy {
        (getServiceContainer() as AgentServices).findAgent(LoggingAgent::class.java) as LoggingAgent
    }
    private val mslAgent: Lazy<AgentHost> = lazy {
        (getServiceContainer() as AgentServices).findAgent(AgentHost::class.java) as AgentHost
    }
    private val deviceAuthAgent: Lazy<DeviceAuthAgent> = lazy {
        (getServiceContainer() as AgentServices).findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent
    }

    @Throws(JSONException::class)
    override fun initialize() {
        mslStore = SessionHolder(context, super.getServiceContainer())
        val cryptoHolder = CryptoHolder.instance
        val appContext = context
        val deviceCredentials = deviceAuthAgent.value.getDeviceCredentials()
        cryptoHolder.provider = CryptoProvider(appContext, deviceCredentials)

        // Restore the profiles and account cached by the previous session
        val manager = profileManager
        val profilesJson = PrefsStore.getString(manager.context, DecryptingContinuation.decode(""), null)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), profilesJson)
        if (profilesJson != null) {
            manager.profiles = ProfileUtils.parseProfiles(profilesJson)
        } else {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }
        val accountJson = PrefsStore.getString(manager.context, DecryptingContinuation.decode(""), null)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), accountJson)
        if (accountJson != null) {
            if (Log.debugEnabled) {
                Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + accountJson)
            }
            var account: UserAccount? = null
            if (!StringUtils.isEmpty(accountJson)) {
                account = UserAccount(accountJson)
                if (Log.debugEnabled) {
                    Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + account)
                }
            }
            manager.account = account
        } else {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }
        val savedProfileGuid = manager.currentProfileGuid
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), savedProfileGuid)
        val agentServices = manager.agentProvider as AgentServices
        if (!(agentServices.agents[DecryptingContinuation.decode("")] as AgentHostImpl).hasUserCredentials(savedProfileGuid)) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        } else {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            manager.credentialRegistry.setCurrentProfileGuid(savedProfileGuid)
            manager.selectProfile(savedProfileGuid, ProfileSelectionReason.RESTORE)
        }

        if (IntentUtils.isHeadless(context)) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            val intentFilter = IntentFilter(DecryptingContinuation.decode(""))
            val intentFilter2 = IntentFilter(DecryptingContinuation.decode(""))
            val headlessAuthReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), intent.action)
                }
            }
            // 2 = Context.RECEIVER_EXPORTED, required from API 33 on
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(headlessAuthReceiver, intentFilter, 2)
                context.registerReceiver(headlessAuthReceiver, intentFilter2, 2)
            } else {
                context.registerReceiver(headlessAuthReceiver, intentFilter)
                context.registerReceiver(headlessAuthReceiver, intentFilter2)
            }
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        }

        val container = super.getServiceContainer()
        val currentGuid = profileManager.currentProfileGuid
        val isEmpty = StringUtils.isEmpty(currentGuid)
        Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), currentGuid, !isEmpty)
        val syncAction = if (isEmpty) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            EventLogger.startupPath = DecryptingContinuation.decode("")
            AccountSyncAction(container)
        } else {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), currentGuid)
            val services = container as AgentServices
            if ((services.findAgent(AgentHost::class.java) as AgentHostImpl).hasUserCredentials(currentGuid)) {
                EventLogger.startupPath = DecryptingContinuation.decode("")
                MslAccountSyncAction(services)
            } else {
                EventLogger.startupPath = DecryptingContinuation.decode("")
                ProfileSyncAction(services, currentGuid)
            }
        }
        syncAction.listener = this
        syncAction.execute()
    }

    override fun getAllProfiles(): Array<UserProfile>? {
        return if (profileManager.profiles != null) profileManager.profiles!!.toTypedArray() else null
    }

    override fun getCurrentAppLanguage(): String {
        val profile = profileManager.currentProfile
        return if (profile != null && !StringUtils.isEmpty(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            AppLocaleProvider.get(context).getAppLocale().language
        }
    }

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
        return profileManager.credentialRegistry
    }

    override fun isCurrentProfileActivated(): Boolean {
        return profileManager.currentProfileActivated
    }

    override fun isUserLoggedIn(): Boolean {
        return profileManager.getUserState() != UserAgent.UserState.LOGGED_OUT
    }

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

    override fun onGamerAccessTokenRenewed(token: String?) {
        if (!StringUtils.isEmpty(token)) {
            val profile = profileManager.currentProfile
            if (profile != null) {
                Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
                profile.gamerAccessToken = token
                profileManager.updateCurrentProfile(profile)
            }
        }
    }

    override suspend fun performSharedLogoutCheck(): Boolean {
        val agent = (super.getServiceContainer() as AgentServices).findAgent(PlatformConfigAgent::class.java)!!
        val accountConfig = ((agent as PlatformConfigAgentImpl).configRepository.value as ConfigRepository).getConfig().getSharedAccountConfig()
        if (accountConfig != null && accountConfig.isSharedLogoutDisabled() == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return false
        }
        val storeApi = (super.getServiceContainer() as AgentServices).storeApi
        return suspendCoroutine { continuation ->
            storeApi.readLogoutStore { loggedOut: Boolean ->
                continuation.resume(loggedOut)
            }
        }
    }

    @Synchronized
    override fun requestSharedLogout() {
        val agent = (super.getServiceContainer() as AgentServices).findAgent(PlatformConfigAgent::class.java)!!
        val accountConfig = ((agent as PlatformConfigAgentImpl).configRepository.value as ConfigRepository).getConfig().getSharedAccountConfig()
        if (accountConfig != null && accountConfig.isSharedLogoutDisabled() == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return
        }
        performClientLogout(UserAgent.LogoutReason.SHARED_LOGOUT, null)
    }

    override fun setPreferredLanguage(language: String) {
        val profile = profileManager.currentProfile
        if (profile != null) {
            profile.gamePreferredLanguage = language
        }
    }

    override fun shouldShowProfileGateOrMenu(): Boolean {
        val manager = profileManager
        val state = manager.getUserState()
        var show = true
        if (state == UserAgent.UserState.LOGGED_IN && !ProfileUtils.isExemptFromGate(manager.currentProfile)) {
            val gate = profileGate as NodeBodyImpl
            if (!gate.isOverridden) {
                val setting = ((gate.configAgent as PlatformConfigAgentImpl).configRepository.value as ConfigRepository).getConfig().getProfileGateSetting()
                if (setting == ProfileGateSetting.PROFILE_GATE) {
                    return show
                }
            }
            val menuGate = profileGate as NodeBodyImpl
            if (!menuGate.isOverridden) {
                val setting = ((menuGate.configAgent as PlatformConfigAgentImpl).configRepository.value as ConfigRepository).getConfig().getProfileGateSetting()
                if (setting == ProfileGateSetting.MENU) {
                    return show
                }
            }
            show = false
        }
        return show
    }

    override suspend fun startSsoFlow(): AccessResult {
        val appContext = context
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.putLong(appContext, DecryptingContinuation.decode(""), currentTimeMillis)
        PrefsStore.commitSync(appContext)
        val agent = (super.getServiceContainer() as AgentServices).findAgent(PlatformConfigAgent::class.java)!!
        val accountConfig = ((agent as PlatformConfigAgentImpl).configRepository.value as ConfigRepository).getConfig().getSharedAccountConfig()
        if (accountConfig != null && accountConfig.isSsoDisabled() == true) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            return AccessResult(AccessLevel.NOT_AVAILABLE, StatusCodes.OK, DecryptingContinuation.decode(""))
        }
        val status = BlobService(mainHandler, this, mslAgent.value, (super.getServiceContainer() as AgentServices).storeApi, callbackRegistry).execute()
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + status)
        if (status.isSucceeded()) {
            SsoSignInContinuation.notifyLoggedIn(mainHandler, listeners)
            return AccessResult(AccessLevel.SIGNED_IN, StatusCodes.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
        }
        return if (status.getStatusCode() != StatusCode.SSO_NO_TOKEN && status.getStatusCode() != StatusCode.SSO_USER_MISMATCH && status.getStatusCode() != StatusCode.SSO_ACCOUNT_INCOMPLETE) {
            AccessResult(AccessLevel.FAILED, status, DecryptingContinuation.decode(""))
        } else {
            AccessResult(AccessLevel.NOT_AVAILABLE, StatusCodes.OK, status.getStatusCode().name)
        }
    }

    fun logoutWithReason(logoutReason: UserAgent.LogoutReason) {
        val logger = Logger.INSTANCE
        val eventName = when (logoutReason) {
            UserAgent.LogoutReason.USER_LOGOUT -> ""
            UserAgent.LogoutReason.NGP_ACCESS_REVOKED -> ""
            UserAgent.LogoutReason.TOKEN_EXPIRED -> ""
            UserAgent.LogoutReason.MSL_LOGOUT -> ""
            UserAgent.LogoutReason.SHARED_LOGOUT -> ""
        }
        logger.logEvent(SignedOut(DecryptingContinuation.decode(eventName)))

        val handler = ThreadUtils.mainHandler
        if (Looper.myLooper() == Looper.getMainLooper()) {
            (loggingAgent.value as LoggingAgentImpl).flushLogs()
        } else {
            launch(Dispatchers.Main) {
                (loggingAgent.value as LoggingAgentImpl).flushLogs()
            }
        }
        val localeManager = AppLocaleProvider.get(context)
        synchronized(localeManager) {
            AppLocaleManager.cachedLocale = null
            PrefsStore.remove(localeManager.context, DecryptingContinuation.decode(""))
        }
        profileManager.logout(logoutReason)
        (mslAgent.value as AgentHostImpl).clearUserCredentials()
        val gamerAccessAgent = (super.getServiceContainer() as AgentServices).findAgent(GamerAccessAgent::class.java) as GamerAccessAgent?
        if (gamerAccessAgent != null) {
            Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            (gamerAccessAgent as GamerAccessAgentImpl).onUserLogout()
        }
        clearSavedFlag()
        GamesMenuPopupWindow.reset()
        SsoSignInContinuation.notifyLoggedOut(mainHandler, listeners, logoutReason)
    }

    fun checkProfileState() {
        val status = StatusCodes.OK
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + status.isSucceeded())
        initCompleted(status)
        val host = mslAgent.value
        val currentProfileGuid = getCurrentProfileGuid()
        if (!(host as AgentHostImpl).hasUserCredentials(currentProfileGuid)) {
            ngpLoginConfigProvider!!.fetch()
        }
    }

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
        EventLogger.logLogoutReason(logoutReason.getCode())
        val accountId = (getMSLUserCredentialRegistry() as UserCredentialRegistry).accountId
        val registry = profileManager.credentialRegistry
        LogoutRequestListenerImpl(accountId, null, registry)
        LogoutManager(getGraphQLRepository() as GraphQlRepository, null).execute()
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        logoutWithReason(logoutReason)
    }

    override fun getMSLUserCredentialRegistry(str: String?): MSLUserCredentialRegistry? {
        val host = mslAgent.value
        var result: MSLUserCredentialRegistry? = null
        if (!StringUtils.isEmpty(str)) {
            if (!(host as AgentHostImpl).hasUserCredentials(str)) {
                Log.verbose(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), str)
            } else {
                Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), str)
                result = ProfileCredentialRegistry(str)
            }
        }
        return result
    }

    override fun selectProfile(guid: String?, str2: String?, userAgentCallback: UserAgentCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + guid)
        val host = mslAgent.value
        val logging = loggingAgent.value
        (if (NetworkConnectivity.isAvailable(context)) ProfileRepository(this, host, logging) else SwitchProfileManager(this, host, logging))
            .selectProfile(guid, str2, userAgentCallback)
    }

    override fun loginUser(params: LoginParams, callback: UserAgentCallback) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        val appContext = context
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.putLong(appContext, DecryptingContinuation.decode(""), currentTimeMillis)
        PrefsStore.commitSync(appContext)
        loginInProgress.set(false)
        val loginWorkflowCallback = object : LoginWorkflowCallback {
            override fun onLoginComplete(status: Status) {
                callback.onLoginComplete(status, null)
            }
        }
        val loginWorkflow = LoginConfigManager(mainHandler, this, mslAgent.value)
        loginWorkflow.login(params, loginWorkflowCallback, true)
    }

    @Synchronized
    fun performClientLogout(logoutReason: UserAgent.LogoutReason, userAgentCallback: UserAgentCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode("") + logoutReason)
        if (logoutReason != UserAgent.LogoutReason.SHARED_LOGOUT) {
            Log.debug(DecryptingContinuation.decode(""), "$initState" + DecryptingContinuation.decode(""))
            val store = mslStore
            val suffix = DecryptingContinuation.decode("")
            Log.debugFormat(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""), store.mslToken, suffix)
            store.updateToken(null)
        }
        if (shouldAbortLogin(userAgentCallback)) {
            return
        }
        EventLogger.logLogoutReason(logoutReason.getCode())
        val accountId = (getMSLUserCredentialRegistry() as UserCredentialRegistry).accountId
        val registry = profileManager.credentialRegistry
        LogoutRequestListenerImpl(accountId, null, registry)
        val logoutRequestCallback = object : LogoutRequestCallback {
            override fun onLogoutComplete(status: Status) {
                logoutWithReason(logoutReason)
                userAgentCallback?.onLogoutComplete(status, null)
            }
        }
        LogoutManager(getGraphQLRepository() as GraphQlRepository, logoutRequestCallback).execute()
    }

    override fun attachToContainer(container: AgentProvider) {
        this.container = container
        val agent = (container as AgentServices).findAgent(PlatformConfigAgent::class.java)
            ?: throw IllegalArgumentException(DecryptingContinuation.decode(""))
        profileGate = (agent as PlatformConfigAgentImpl).profileGateDelegate.value as NodeBody
        profileManager = ProfileManager(clientContext, mainHandler, container)
        ngpLoginConfigProvider = LoginConfigStore(context, mslAgent.value)
    }

    @Synchronized
    fun shouldAbortLogin(userAgentCallback: UserAgentCallback?): Boolean {
        if (!isReady()) {
            Log.warn(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            val status = StatusCodes.NOT_READY
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null, ErrorType.identity,
                    ErrorDetails(status.getStatusCode().value.toString(), status.getStatusCode().name, null, null, null),
                    NetflixPlatformProvider.INSTANCE.getGamePlaySessionId()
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

    override fun getServiceContainer(): AgentProvider {
        return super.getServiceContainer()
    }

    override fun getAgentName(): String {
        return this.agentName
    }

    override fun getNgpLoginConfiguration(ngpLoginConfigCallback: UserAgent.NgpLoginConfigCallback) {
        val provider = ngpLoginConfigProvider!!
        val ngpLoginConfigResponse = provider.getCachedConfig()
        if (ngpLoginConfigResponse != null) {
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            ngpLoginConfigCallback.onLoginConfigSuccess(ngpLoginConfigResponse)
            if (!provider.isStale) {
                return
            }
            Log.info(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
            provider.isStale = false
        } else {
            synchronized(provider.lock) {
                provider.pendingCallbacks.add(ngpLoginConfigCallback)
            }
        }
        provider.fetch()
    }

    override fun getUserState(): UserAgent.UserState {
        return profileManager.getUserState()
    }

    @Synchronized
    override fun logoutUser(userAgentCallback: UserAgentCallback?) {
        performClientLogout(UserAgent.LogoutReason.USER_LOGOUT, userAgentCallback)
    }

    override fun oneTimeDeleteUserData(): Boolean {
        val pending = this.shouldDeleteUserData
        if (pending) {
            this.shouldDeleteUserData = false
        }
        return pending
    }

    override fun refreshProfiles(refreshAccountCallback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.debug(DecryptingContinuation.decode(""), DecryptingContinuation.decode(""))
        AccountRefreshLauncher(this).refresh(refreshAccountCallback, false)
    }

    override fun removeListener(iUserStatusListener: UserStatusListener) {
        listeners.remove(iUserStatusListener)
    }

    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, userAgentCallback: UserAgentCallback?) {
        performClientLogout(logoutReason, userAgentCallback)
    }
}
