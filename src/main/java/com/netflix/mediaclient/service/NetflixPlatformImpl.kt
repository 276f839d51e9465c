/*
 * Starts a set of agents as one platform. The constructor runs on the main thread: it builds the
 * service registry, hands it to every agent and builds the dependency graph. start() checks that
 * graph, arms a 90-second timeout and starts the agents that have no dependencies. A single
 * result, from the agents or from the timeout, goes through handleStartResult, which records the
 * state, cancels the timeout and answers the listeners queued meanwhile. The starting and
 * initialized flags keep start and the result from running twice, and registerListener either
 * queues a listener or answers it at once, depending on initialized.
 */
package com.netflix.mediaclient.service

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import app.agent.AgentProvider
import app.agent.AgentRegistry
import app.agent.AgentServices
import app.agent.AgentStarter
import app.agent.AppHolder
import app.agent.BaseAgent
import app.agent.DelayedActionReceiver
import app.agent.PlatformStartState
import app.agent.EventLogger
import app.agent.PlatformListener
import app.cache.CacheEntry
import app.logging2.ConnectivityContext
import app.logging2.LoggingAgent
import app.logging2.LogFlushTarget
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.StringDecoder
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import i18n.format.MessageFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import netflix.lifecycle.StatusCodes

/**
 * The implementation of the NetflixPlatform.
 */
class NetflixPlatformImpl(
    context: PlatformClientContext,
    factories: List<Agent>,
    gameFactories: List<Agent>,
) : NetflixPlatform {
    /**
     * Set by the first handleStartResult call. From then on start() returns early, later results
     * are ignored, and new listeners are answered at once instead of queued.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Holds the status and agent of the recorded result; isReady reads its status, which begins as
     * NOT_READY.
     */
    var state = PlatformStartState(StatusCodes.NOT_READY, null)
    /**
     * Set on entry to start() and cleared when a result is handled, so a second start() while one
     * is running returns at once.
     */
    val starting = AtomicBoolean(false)
    /**
     * Concurrent set, because registerListener and unregisterListener are not synchronized and may
     * add or remove while handleStartResult walks it.
     */
    val pendingListeners = ConcurrentHashMap.newKeySet<PlatformListener>()
    val handler: Handler
    val agentRegistry: AgentServices
    val agentGraph: AgentRegistry
    val clientContext: PlatformClientContext
    /**
     * Posted by start() with the startup timeout and removed once a result arrives; if it runs
     * first, startup ends with TIMEOUT.
     */
    val timeoutTask = Runnable { onStartTimeout() }
    val callback = AgentStarter(this)
    val receiver = DelayedActionReceiver(this)
    val pollTask: Runnable = Runnable { checkReadiness() }
    var startTimeMillis = 0L

    /**
     * Must run on the main thread. The handler is bound to the main looper, so the timeout task
     * also runs there, which matches the main-thread check in handleStartResult.
     */
    init {
        ThreadUtils.assertMainThread()
        handler = Handler(Looper.getMainLooper())
        agentRegistry = AgentServices(
            context,
            factories,
        )
        // Runs after agentRegistry is assigned, since it gives that registry to each agent as its
        // service container.
        initAgents(factories, gameFactories)
        agentGraph = AgentRegistry(factories, gameFactories)
        AppHolder.setClientContext(context)
        IntentUtils.setContext(context.getContext())
        clientContext = context
    }

    override fun getAgentProvider(): AgentProvider {
        return agentRegistry
    }

    /**
     * Validates the agent dependency graph and starts the agents that have no dependencies.
     */
    @Synchronized override fun start() {
        // getAndSet checks and claims in one atomic step, so only one caller gets past while
        // startup is running.
        if (starting.getAndSet(true)) {
            Log.info(decodeString(""), decodeString(""))
            return
        }
        if (initialized.get()) {
            Log.warn(decodeString(""), decodeString(""))
            return
        }
        Log.info(decodeString(""), decodeString(""))
        this.startTimeMillis = System.currentTimeMillis()

        // verify we have a valid graph
        val graph = agentGraph;
        // Agents already in the ordered list must have no dependencies; any that do stops startup
        // with an exception.
        val orderedAgents = graph.orderedAgents
        for (agent in orderedAgents) {
            if (agent.dependencies.isNotEmpty()) throw IllegalArgumentException(decodeString(""))
        }
        // Each declared dependency must name another agent in the map. Each match is added as an
        // edge, and the dependency cache is cleared so it is rebuilt with the new edge. A missing
        // or self dependency throws before any agent starts.
        for (agent in graph.agentMap.values) {
            val agentName = agent.agentName
            val deps = agent.dependencies
            if (deps.isEmpty()) {
                Log.debugFormat(decodeString(""), decodeString(""), arrayOf<Any>(agentName))
                continue
            }
            for (dep in deps) {
                // The comparison ignores case, so a dependency that differs only in case from the
                // agent's own name also counts as itself.
                if (agentName.equals(dep, ignoreCase = true)) {
                    throw IllegalArgumentException(decodeString(""))
                }
                val depTarget = graph.agentMap.get(dep)
                if (depTarget != null) {
                    graph.addDependency(agentName, depTarget)
                    graph.dependencyCache.clear()
                } else {
                    throw IllegalArgumentException(decodeString("") + agent.agentName + decodeString("") + dep + decodeString(""))
                }
            }
        }

        // initialize the agents which do have no dependencies
        handler.postDelayed(timeoutTask, STARTUP_TIMEOUT_MS)
        // The timeout is armed before any agent starts, so a start that never reports still ends
        // the wait.
        val rootGraph = agentGraph;
        // Roots are agents with no dependencies that are not already in the ordered list; at least
        // one is required, or start throws.
        val readyAgents = rootGraph.agentMap.values.filter { a -> !rootGraph.orderedAgents.contains(a) && a.dependencies.isEmpty() }
        require(readyAgents.isNotEmpty()) { decodeString("") }
        // Each root is started with the shared callback, which holds a reference to this platform.
        readyAgents.forEach { agent ->
            (agent as BaseAgent).start(callback)
        }
        // With 90000 ms, the message shows 90, the integer seconds of the timeout.
        val result = decodeString("") + (STARTUP_TIMEOUT_MS / 1000) + decodeString("")
        Log.info(decodeString(""), result)
    }

    fun initAgents(factories: List<Agent>, gameFactories: List<Agent>) {
        factories.forEach { relay -> (relay as BaseAgent).serviceContainer = agentRegistry }
        gameFactories.forEach { relay -> (relay as BaseAgent).serviceContainer = agentRegistry }
    }

    /**
     * Handles the outcome of startup, whether it comes from the agents or from onStartTimeout; it
     * must run on the main thread.
     */
    @Synchronized fun handleStartResult(result: Status, agent: Agent?) {
        ThreadUtils.assertMainThread()
        // Cleared first, so start() can be entered again after any result, even one that is
        // ignored below.
        starting.set(false)

        // On success, the delayed-action receiver is registered with the application context for
        // the decoded action.
        if (result.isSucceeded()) {
            AppHolder.getClientContext()!!.getContext().registerReceiver(receiver, IntentFilter(decodeString("")))
        }
        // Only the first result is recorded. A later one, such as a real result after the timeout
        // fired, logs a warning and returns.
        if (initialized.getAndSet(true)) {
            Log.warn(decodeString(""), decodeString(""))
            return
        }

        state = PlatformStartState(result, agent)
        // Cancels the pending timeout when the agents answered first; when the timeout itself
        // called this, there is nothing left to remove.
        handler.removeCallbacks(timeoutTask)

        // notify the listeners queued while startup was in progress
        Log.debug(decodeString(""), decodeString(""))
        // On success, each queued listener gets the UserAgent, which must be registered or this
        // throws; on failure, each gets the failing status.
        for (listener in pendingListeners) {
            if (result.isSucceeded()) {
                val userAgent: UserAgent = agentRegistry.findAgent(
                    UserAgent::class.java
                ) ?: throw IllegalArgumentException(decodeString("").toString())
                listener.onUserAgentReady(userAgent)
            } else {
                listener.onStatusChanged(result)
            }
        }
        pendingListeners.clear()
        // Errors are also sent as an ErrorOccurred event of type drm. It carries the status code's
        // numeric value and name and the current game play session id, which may be null.
        if (result.isError()) {
            val stackTraceToString = Log.stackTraceToString(null)
            val gamePlaySession = NetflixPlatformProvider.getGamePlaySessionId()
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.drm,
                    ErrorDetails(
                        result.statusCode().value.toString(), result.statusCode().name, null, stackTraceToString, null
                    ),
                    gamePlaySession
                )
            )
        }
        // Logged for every recorded result, success or failure.
        EventLogger.logDeviceEvent(
            clientContext.getContext(),
            result
        )

        MessageFormatter.instance.format()
    }

    @Synchronized override fun isReady(): Boolean {
        return state.status.isSucceeded()
    }

    /**
     * Registers a platform listener; it is queued until startup has completed.
     * @param listener The listener of interest.
     */
    override fun registerListener(listener: PlatformListener) {
        Log.info(
            decodeString(""), decodeString("") + listener.hashCode()
        )
        // Before the first result, the listener is only queued and is answered later by
        // handleStartResult. Afterwards it is answered here with the UserAgent or the recorded
        // status.
        val hasStarted = initialized.get()
        if (!hasStarted) {
            // startup in progress. queue up for processing.
            pendingListeners.add(listener)
            return
        }

        if (state.status.isSucceeded()) {
            val userAgent: UserAgent = agentRegistry.findAgent(
                UserAgent::class.java
            ) ?: throw IllegalArgumentException(decodeString("").toString())
            listener.onUserAgentReady(userAgent)
        } else {
            listener.onStatusChanged(state.status)
        }
    }

    override fun unregisterListener(listener: PlatformListener): Boolean {
        Log.info(
            decodeString(""), decodeString("") + listener.hashCode()
        )
        // Removes only from the pending queue, so it returns false once startup has finished or if
        // the listener was never queued.
        return pendingListeners.remove(listener)
    }

    /**
     * Reads the network state and, once the logging agent is ready, reports the log cache state.
     */
    private fun checkReadiness() {
        Log.info(decodeString(""), decodeString(""))
        val contextRef = AppHolder.getClientContext()!!
        val context = contextRef.getContext()
        // Stays null if the context or ConnectivityManager is missing, or if reading the network
        // needs a permission the app lacks; in that case the SecurityException is logged, not
        // thrown.
        var activeInfo: NetworkInfo? = null
        if (context != null) {
            val appContext = context.applicationContext
            val connectivityManager =
                appContext.getSystemService(decodeString("")) as ConnectivityManager?
            if (connectivityManager != null) {
                try {
                    activeInfo = connectivityManager.getActiveNetworkInfo()
                } catch (e: SecurityException) {
                    Log.errorFormat(
                        decodeString(""),
                        decodeString(""),
                        arrayOf<Any>(e)
                    )
                    activeInfo = null
                }
            }
        }
        if (activeInfo != null) {
            activeInfo.type
            val stringEncoder = StringDecoder
        }

        // The !! makes a missing LogFlushTarget agent throw; the same object is then used as both
        // BaseAgent and LoggingAgent.
        val loggingAgent = agentRegistry.findAgent(
            LogFlushTarget::class.java
        )!!
        if ((loggingAgent as BaseAgent).isReady()) {
            val session = (loggingAgent as LoggingAgent).session
            val cache = session.store
            val msgContext = session.context
            if (cache != null && NetworkConnectivity.isNetworkAvailable(msgContext)) {
                Log.debug(decodeString(""), decodeString(""))
                // The entries are copied under the cache's lock, so the count comes from a
                // snapshot that writers cannot change mid-copy.
                val entries: Array<CacheEntry>? = synchronized(cache) {
                    cache.entries.values.toTypedArray<CacheEntry>()
                }
                if (entries != null) {
                    session.envelopeBuffer
                    Log.debugFormat(decodeString(""), decodeString(""), arrayOf<Any>(entries.size))
                }
            }
            val helper = session.connectivityHelper
            // Runs whenever the logging agent is ready, whether or not a cache or network was
            // available.
            ConnectivityContext.updateConnectivityContext(msgContext)
        }
    }

    private fun onStartTimeout() {
        Log.debug(decodeString(""), decodeString(""))
        // Runs on the main looper through the handler, then ends startup with TIMEOUT and no
        // agent.
        handleStartResult(StatusCodes.TIMEOUT, null)
    }

    companion object {
        /**
         * Agents should be initialized within a reasonable amount of time not to exceed this limit.
         */
        private const val STARTUP_TIMEOUT_MS = 90000L

        /** Key table for [decodeString], built on first use. */
        @JvmField
        var xorKeyTable: CharArray? = null

        @JvmStatic
        fun decodeString(s: String): String {
            // The key table of 32767 chars is built on the first call and kept in xorKeyTable;
            // each key is computed from the previous one and its index.
            val keys = xorKeyTable ?: CharArray(32767).also { table ->
                var seed = 3
                for (i in 0 until 32767) {
                    seed = (seed + (seed xor i) + 8) % 63
                    table[i] = seed.toChar()
                }
                xorKeyTable = table
            }
            val out = CharArray(s.length)
            val chars = s.toCharArray()
            // Each char is XORed with the key at its own index, so applying the call twice gives
            // back the input; inputs longer than the table go out of range.
            for (i in 0 until s.length) {
                out[i] = (chars[i].code xor keys[i].code).toChar()
            }
            return String(out)
        }
    }
}
