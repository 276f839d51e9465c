/*
 * Gives each agent a start-once lifecycle, status reporting and dependency tracking, all run as
 * coroutines on the supplied context. start stores the callback and launches AgentStartTask;
 * updateStatus records the result, tells the callback on the main thread and flushes queued
 * listeners. addListener either answers at once from the current status or hands the listener to
 * AddListenerTask. Dependencies begin unresolved and are marked one by one through
 * addDependencyResolved until all are resolved.
 */
package app.agent

import android.content.Context
import app.crashreporting.ConfigBuilder
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import app.volley.DataSource
import app.volley.VolleyRequestAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAgent(
    private val clientContext: PlatformClientContext,
    private val dependencies: List<String>,
    override val coroutineContext: CoroutineContext
) : Agent, CoroutineScope {
    /**
     * Each element is cast to String, so a non-String entry throws ClassCastException, and the
     * scope runs on Dispatchers.Default.
     */
    constructor(clientContext: PlatformClientContext, dependencies: List<*>) : this(clientContext, dependencies.map { it as String }, Dispatchers.Default)

    var startTime: Long = 0
    val tracer: ConfigBuilder = CrashReporterHolder.getConfigSource()
    val context: Context = clientContext.context
    val packageName: String = context.packageName
    var initCalled: Boolean = false
    var status: Status? = null
    var callback: AgentCallback? = null
    val isMandatory: Boolean = true
    open lateinit var serviceContainer: AgentContainer
    val pendingListeners: ArrayList<AgentReadyListener> = ArrayList()

    /**
     * Every declared dependency starts as false, and repeated names collapse into a single entry.
     */
    val dependencyStates: MutableMap<String, Boolean> = dependencies.associateWith { false }.toMutableMap()

    @Synchronized
    fun start(callback: AgentCallback) {
        val decodedLog = ReadyTask.decodeString("")
        val decodedLogMessage = StringBuilder(ReadyTask.decodeString("")).append(agentName)
        Log.debug(decodedLog, decodedLogMessage.toString())
        // initCalled is checked and set under the object lock, so only one concurrent caller gets
        // past this point.
        if (initCalled) throw IllegalStateException(agentName + ReadyTask.decodeString(""))
        initCalled = true
        this.callback = callback
        // The start task runs asynchronously, so start returns before it does any work.
        launch { AgentStartTask(this@BaseAgent).run() }
    }

    @Synchronized
    fun updateStatus(status: Status) {
        this.status = status
        // The logged duration is endTime minus startTime, so a startTime of 1000 and a current
        // time of 1250 give 250.
        var endTime = System.currentTimeMillis()
        // Only a negative status code value takes the error logging path.
        if (status.statusCode.value < 0) {
            val snapshot0 = ReadyTask.decodeString("")
            var str0 = StringBuilder(snapshot0)
            str0 = str0.append(agentName)
            str0 = str0.append(ReadyTask.decodeString(""))
            str0 = str0.append(status.statusCode.name)
            Log.error(ReadyTask.decodeString(""), str0.toString())
            // The tracer is expected to be a CrashReporterConfigStore; the cast fails otherwise
            tracer as CrashReporterConfigStore
            val source = ReadyTask.decodeString("")
            Log.debug(ReadyTask.decodeString(""), source)
        }
        val diff = endTime - startTime
        val str1 = agentName + ReadyTask.decodeString("") + status.statusCode.value + ReadyTask.decodeString("") + diff
        Log.debug(ReadyTask.decodeString(""), str1)
        val cb = this.callback
        if (cb != null) {
            val dispatcher = Dispatchers.Main
            val coroutineScope = this
            val statusNotifyTask = StatusNotifyTask(cb, this, status)
            // The callback runs later on the main thread with the status captured here.
            coroutineScope.launch(dispatcher) { statusNotifyTask.run() }
        }
        // This lock is nested inside the object lock; isReady and hasInitStatus take the object
        // lock again, which is reentrant.
        synchronized(pendingListeners) {
            for (listener in pendingListeners) {
                // A status that neither succeeded nor failed throws here, so the remaining
                // listeners are left queued and the list is not cleared.
                if (isReady()) {
                    launch(Dispatchers.Main) { ReadyTask(listener, this@BaseAgent).run() }
                } else if (hasInitStatus()) {
                    launch(Dispatchers.Main) { FailedTask(listener).run() }
                } else {
                    throw IllegalArgumentException(ReadyTask.decodeString(""))
                }
            }
            // Clearing after dispatch means each queued listener is notified only once.
            pendingListeners.clear()
        }
    }

    /**
     * Not synchronized: a succeeded status gets OnReadyTask on Main, an error gets OnFailedTask,
     * and a null or other status is queued through AddListenerTask.
     */
    final override fun addListener(listener: AgentReadyListener) {
        if (isReady()) {
            launch(Dispatchers.Main) { OnReadyTask(listener, this@BaseAgent).run() }
        } else if (!hasInitStatus()) {
            launch(Dispatchers.Default) { AddListenerTask(this@BaseAgent, listener).run() }
        } else {
            launch(Dispatchers.Main) { OnFailedTask(listener).run() }
        }
    }

    final override fun getClientContext(): PlatformClientContext {
        return clientContext
    }

    final override fun getDependencies(): List<String> {
        return dependencies
    }

    final override fun isInitCalled(): Boolean {
        return initCalled
    }

    @Synchronized
    final override fun isReady(): Boolean {
        val curStatus = status
        // A null status means not ready.
        return curStatus != null && curStatus.isSucceeded()
    }

    @Synchronized
    fun hasInitStatus(): Boolean {
        val curStatus = status
        return curStatus != null && curStatus.isError()
    }

    /**
     * The self check ignores case but membership is exact, so with agentName "Foo" a dependency
     * named "foo" is never accepted.
     */
    fun isDependency(newAgent: String?): Boolean {
        if (newAgent == null) { return false }
        if (newAgent.equals(agentName, true)) { return false }
        for (i in dependencies) {
            if (newAgent == i) {
                return true
            }
        }
        return false
    }

    @Synchronized
    final override fun addDependencyResolved(newAgent: String): Boolean {
        // An unknown name throws; marking an already resolved dependency again leaves the result
        // unchanged.
        if (!isDependency(newAgent)) throw IllegalArgumentException(newAgent + ReadyTask.decodeString("") + agentName)
        dependencyStates[newAgent] = true
        return areAllDependenciesResolved()
    }

    @Synchronized
    fun areAllDependenciesResolved(): Boolean {
        val mandatoryDependenciesCount = dependencies.size
        // With no declared dependencies the agent counts as resolved at once.
        if (0 >= mandatoryDependenciesCount) {
            Log.debug(ReadyTask.decodeString(""), ReadyTask.decodeString(""))
            return true
        }
        // This counts every tracked entry, resolved or not.
        val resolvedDependenciesCount = dependencyStates.size
        val str0 = ReadyTask.decodeString("") + mandatoryDependenciesCount + ReadyTask.decodeString("") + resolvedDependenciesCount + ReadyTask.decodeString("") + agentName + ReadyTask.decodeString("") + hashCode()
        Log.debug(ReadyTask.decodeString(""), str0)
        for (k in dependencyStates) {
            val str = agentName + ReadyTask.decodeString("") + k.key + ReadyTask.decodeString("") + k.value
            val str2 = ReadyTask.decodeString("") + str
            Log.debug(ReadyTask.decodeString(""), str2)
        }
        for (l in dependencyStates.values) {
            // Stops at the first unresolved entry, so with dependencies a and b and only a
            // resolved the result is false.
            if (!l) {
                val str3 = agentName + ReadyTask.decodeString("")
                val str4 = ReadyTask.decodeString("") + str3
                Log.debug(ReadyTask.decodeString(""), str4)
                return false
            }
        }
        Log.debug(ReadyTask.decodeString(""), ReadyTask.decodeString("") + agentName + ReadyTask.decodeString(""))
        return true
    }

    abstract fun performInit()

    open fun getGraphQLRepository(): GraphQLRepository {
        // Reading serviceContainer before it is assigned throws, and the container must be an
        // AgentServices.
        val agent = ((this.serviceContainer) as AgentServices).findAgent(DataSource::class.java)
        if (agent == null) {
            throw IllegalStateException(ReadyTask.decodeString(""))
        } else {
            // The first DataSource found must also be a VolleyRequestAgent, or the cast throws.
            return (agent as VolleyRequestAgent).getGraphQLRepository()
        }
    }
}
