/*
 * Sets up an agent that tracks whether the current player has game access. At init it reads the
 * stored user id and gamer token, may start a development run-test logging session, then builds
 * one GameSessionState and shares it with an AuthHolder and a GameSessionTracker before reporting
 * OK. Later, player-access events start or stop gameplay as profile activation flips, and
 * requestAccess, hasAccess and clearAccess work through the holder's token store. Every public
 * entry point depends on performInit having run first; until then each returns NOT_INITIALIZED,
 * false, null or does nothing.
 */
package app.auth.session

import app.access.AccessResultCallback
import app.agent.BaseAgent
import app.request.AccessRequest
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.pft.RunTest
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.model.pft.SourceCodeReference
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.PlatformClientContext
import netflix.lifecycle.StatusCodes

class GamerAccessAgent(context: PlatformClientContext, list: List<*>) :
    BaseAgent(context, list), GamerAccessService, EventHandler {
    /**
     * Stays null until performInit runs; requestAccess, hasAccess and clearAccess all reach the
     * token store through this holder's handler.
     */
    var sessionHolder: AuthHolder? = null
    /**
     * Stays null until performInit runs, so onPlayerAccessChanged returns early and
     * getSessionStatus returns null before then.
     */
    private var accessHandler: GameSessionTracker? = null

    override fun getAgentName(): String = Companion.agentName

    /**
     * The agent takes no action when the UI is hidden or shown.
     */
    public override fun onNetflixUiHidden() {
    }

    public override fun onNetflixUiShown() {
    }

    public override fun performInit() {
        val context = clientContext.context
        Log.debug(logTag, startLogMessage)
        // Each value is null when nothing is stored under its key; both are checked for presence
        // below.
        val resolvedGamerTokenValue = PrefsStore.getString(context, gamerTokenKey, null)
        val resolvedUserIdValue = PrefsStore.getString(context, userIdKey, null)
        // Only the presence of the user id and the token is logged, as booleans, never their
        // values. For example, with both stored, the message ends in "true" after the user id
        // label and "true" after the session suffix.
        Log.info(
            logTag,
            StringBuilder(startupLogPrefix)
                .append(InitStates.runTestSession).append(userIdLabel).append(resolvedUserIdValue != null)
                .append(sessionSuffix).append(resolvedGamerTokenValue != null).toString()
        )
        val sourceCodeRef = SourceCodeReference(sourceCodePackage, sourceCodeClass, sourceCodeName)
        val previousDevelopmentFlag = PrefsStore.getString(context, developmentFlagKey, null)
        // hasCredentials is only ever set to true here, and only when both values are present;
        // nothing in this method resets it to false.
        if (resolvedUserIdValue != null && resolvedGamerTokenValue != null) {
            InitStates.hasCredentials = true
            Log.debug(logTag, authenticatedLogMessage)
        }
        // A stored development flag always starts a fresh run-test session
        if (previousDevelopmentFlag != null && previousDevelopmentFlag == developmentFlag) {
            // This branch runs even if the user id or token is null and even if a run-test session
            // already exists, in which case InitStates.runTestSession is replaced. The user id is
            // also copied under a second preferences key.
            Log.debug(
                logTag,
                StringBuilder(storedSessionPrefix).append(resolvedUserIdValue).toString()
            )
            PrefsStore.putString(context, storedUserIdKey, resolvedUserIdValue)
            InitStates.runTestSession = Logger.INSTANCE.startSession(
                RunTest(
                    null,
                    RunType.development,
                    sourceCodeRef,
                    null,
                    null,
                    resolvedUserIdValue,
                    resolvedGamerTokenValue,
                    null
                )
            )
        } else if (InitStates.runTestSession == null && resolvedGamerTokenValue != null && resolvedUserIdValue != null) {
            // A session is started only when none exists yet and both values are present, so a
            // repeated performInit does not open a second session.
            InitStates.runTestSession = Logger.INSTANCE.startSession(
                RunTest(
                    null,
                    RunType.development,
                    sourceCodeRef,
                    null,
                    null,
                    resolvedUserIdValue,
                    resolvedGamerTokenValue,
                    null
                )
            )
            Log.debug(
                logTag,
                StringBuilder(sessionLogPrefix).append(InitStates.runTestSession).toString()
            )
            Log.debug(logTag, sessionIdPrefix + resolvedUserIdValue)
        }
        // The same GameSessionState instance is handed to the login workflow, the gameplay
        // listener, the holder and the tracker, so a reset made through the tracker is visible to
        // all of them.
        val sessionState = GameSessionState(clientContext.context)
        val loginWorkflow = LoginWorkflow(sessionState)
        val sessionListener = GameplayStartListener(clientContext.context, loginWorkflow)
        sessionHolder = AuthHolder(clientContext, serviceContainer, sessionState)
        accessHandler = GameSessionTracker(serviceContainer, sessionState, sessionListener)
        // OK is reported only after both sessionHolder and accessHandler are set, so code reacting
        // to this status finds them non-null.
        updateStatus(StatusCodes.OK)
    }

    /**
     * Compares the cached activation flag with the user agent's current answer and acts on the
     * change. If activation goes from true to false, gameplay is stopped when active; if it goes
     * from false to true, gameplay is started when idle. For example, if wasActivated is true and
     * the profile is now inactive, only the stop path runs, and a player id change in that same
     * event does not reset timing.
     */
    public override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        val handler = accessHandler ?: return
        val wasActivated = handler.profileActivated
        // The cache is updated before any action is taken, so the next event compares against this
        // value.
        handler.profileActivated = handler.userAgent.isCurrentProfileActivated()
        Log.debugFormat(
            accessChangeLogTag,
            accessStateFormat,
            wasActivated,
            handler.profileActivated
        )
        when {
            wasActivated && !handler.profileActivated -> {
                Log.debug(accessChangeLogTag, accessLostMessage)
                // This guard keeps a second loss event from stopping gameplay that has already
                // stopped.
                if (handler.gameplayActive.get()) {
                    handler.stopGameplay(revokedReason)
                }
            }

            else -> {
                if (!wasActivated && handler.profileActivated) {
                    Log.debug(accessChangeLogTag, accessGrantedMessage)
                    // This guard keeps a second grant event from starting gameplay twice.
                    if (!handler.gameplayActive.get()) {
                        handler.startGameplay(grantAccessReason)
                    }
                }
                // The check runs on every event that is not a loss, including events where
                // activation did not change.
                if (GameSessionTracker.isPlayerIdChanged(event)) {
                    val sessionState = handler.sessionState
                    Log.debug(resetLogTag, resetMessage)
                    // The start time, total time, uid and uid timestamp are zeroed together, so
                    // none of the previous player's values remain.
                    sessionState.startTime = 0L
                    sessionState.totalTime = 0L
                    sessionState.sessionUid = null
                    sessionState.uidTimestamp = 0L
                }
            }
        }
    }

    /**
     * Reports NOT_INITIALIZED before performInit and NOT_LOGGED_IN when the user state is anything
     * but LOGGED_IN. Otherwise it sends an AccessRequest whose result reaches the caller through
     * ForwardingAuthListener, which wraps both the callback and the handler.
     */
    public fun requestAccess(callback: AccessResultCallback) {
        sessionHolder?.let { holder ->
            Log.info(accessLogTag, userStateLogMessage)
            // UserState is an enum, so this identity check is the same as comparing values.
            if (holder.handler.userAgent.getUserState() === UserAgent.UserState.LOGGED_IN) {
                val internalCallback = ForwardingAuthListener(
                    callback,
                    holder.handler
                )
                val handler = holder.handler
                val currentProfile = handler.userAgent.getCurrentProfile()
                // This is null when there is no current profile or the profile has no token; the
                // request is still sent with it.
                val gamerAccessToken = currentProfile?.getGamerAccessToken()
                // The store is reloaded from storage first, so the request uses the token as
                // currently persisted, not an older in-memory copy.
                handler.tokenStore.load(handler.context)
                AccessRequest(
                    handler.userAgent,
                    handler.tokenStore.token,
                    gamerAccessToken
                ).execute(internalCallback)
                // Returning here keeps the NOT_LOGGED_IN status below from being sent after a
                // request has already been made.
                return
            }
            Log.info(accessLogTag, notLoggedInMessage)
            callback.forwardStatus(StatusCodes.NOT_LOGGED_IN)
        } ?: callback.forwardStatus(StatusCodes.NOT_INITIALIZED)
    }

    /**
     * Returns false before performInit. Otherwise it reloads the token store and reports its
     * validity, so a token cleared elsewhere is seen at once.
     */
    public fun hasAccess(): Boolean {
        val holder = sessionHolder ?: return false
        val handler = holder.handler
        handler.tokenStore.load(handler.context)
        return handler.tokenStore.isValid()
    }

    /**
     * Does nothing before performInit; afterwards it clears the token through the store, using the
     * handler's context.
     */
    public fun clearAccess() {
        sessionHolder?.let { holder ->
            val handler = holder.handler
            handler.tokenStore.clear(handler.context)
        }
    }

    /**
     * Returns null before performInit and otherwise whatever the shared session state reports.
     */
    public fun getSessionStatus(): String? =
        accessHandler?.sessionState?.getStatus()

    companion object {
        // Each of these lateinit fields is assigned in initializeStrings, which the companion's
        // init block calls when the class is first loaded, so instance methods never read them
        // unassigned.
        private lateinit var agentName: String
        private lateinit var accessChangeLogTag: String
        private lateinit var accessGrantedMessage: String
        private lateinit var accessLogTag: String
        private lateinit var accessLostMessage: String
        private lateinit var accessStateFormat: String
        private lateinit var authenticatedLogMessage: String
        private lateinit var contextName: String
        private lateinit var contextParamName: String
        private lateinit var developmentFlag: String
        private lateinit var developmentFlagKey: String
        private lateinit var dispatchTag: String
        private lateinit var eventParamName: String
        private lateinit var gamerTokenKey: String
        private lateinit var grantAccessReason: String
        private lateinit var listParamName: String
        private lateinit var logTag: String
        private lateinit var notLoggedInMessage: String
        private lateinit var resetLogTag: String
        private lateinit var resetMessage: String
        private lateinit var revokedReason: String
        private lateinit var sessionIdPrefix: String
        private lateinit var sessionLogPrefix: String
        private lateinit var sessionSuffix: String
        private lateinit var sourceCodeClass: String
        private lateinit var sourceCodeName: String
        private lateinit var sourceCodePackage: String
        private lateinit var startLogMessage: String
        private lateinit var startupLogPrefix: String
        private lateinit var storedSessionPrefix: String
        private lateinit var storedUserIdKey: String
        private lateinit var userIdKey: String
        private lateinit var userIdLabel: String
        private lateinit var userStateLogMessage: String

        init {
            initializeStrings(false)
        }

        // Assigns each of the 34 string fields from ForwardingAuthListener.decryptString. When
        // called with true, it first runs the false path, which performs the same assignments, and
        // then assigns every field again.
        @JvmStatic
        fun initializeStrings(clinitFlag: Boolean) {
            if (clinitFlag) {
                initializeStrings(false)
            }
            agentName = ForwardingAuthListener.decryptString("")
            developmentFlagKey = ForwardingAuthListener.decryptString("")
            dispatchTag = ForwardingAuthListener.decryptString("")
            userIdKey = ForwardingAuthListener.decryptString("")
            accessLogTag = ForwardingAuthListener.decryptString("")
            contextParamName = ForwardingAuthListener.decryptString("")
            accessGrantedMessage = ForwardingAuthListener.decryptString("")
            logTag = ForwardingAuthListener.decryptString("")
            contextName = ForwardingAuthListener.decryptString("")
            gamerTokenKey = ForwardingAuthListener.decryptString("")
            sourceCodeClass = ForwardingAuthListener.decryptString("")
            sourceCodeName = ForwardingAuthListener.decryptString("")
            developmentFlag = ForwardingAuthListener.decryptString("")
            sessionIdPrefix = ForwardingAuthListener.decryptString("")
            eventParamName = ForwardingAuthListener.decryptString("")
            userIdLabel = ForwardingAuthListener.decryptString("")
            startupLogPrefix = ForwardingAuthListener.decryptString("")
            accessChangeLogTag = ForwardingAuthListener.decryptString("")
            sourceCodePackage = ForwardingAuthListener.decryptString("")
            startLogMessage = ForwardingAuthListener.decryptString("")
            sessionSuffix = ForwardingAuthListener.decryptString("")
            sessionLogPrefix = ForwardingAuthListener.decryptString("")
            resetMessage = ForwardingAuthListener.decryptString("")
            storedSessionPrefix = ForwardingAuthListener.decryptString("")
            resetLogTag = ForwardingAuthListener.decryptString("")
            authenticatedLogMessage = ForwardingAuthListener.decryptString("")
            storedUserIdKey = ForwardingAuthListener.decryptString("")
            listParamName = ForwardingAuthListener.decryptString("")
            notLoggedInMessage = ForwardingAuthListener.decryptString("")
            grantAccessReason = ForwardingAuthListener.decryptString("")
            revokedReason = ForwardingAuthListener.decryptString("")
            userStateLogMessage = ForwardingAuthListener.decryptString("")
            accessLostMessage = ForwardingAuthListener.decryptString("")
            accessStateFormat = ForwardingAuthListener.decryptString("")
        }
    }
}
