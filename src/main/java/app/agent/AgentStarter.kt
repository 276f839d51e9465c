/*
 * Drives agent start-up as a dependency graph. Each agent reports its finished start through
 * handleResult, which is passed to every started agent as its callback, so the start cascade
 * proceeds without a separate loop. On success the finished agent is marked resolved in each agent
 * that depends on it, and any dependent whose dependencies are now resolved is started in turn.
 * When an agent has no dependents and every registered agent reports ready, the platform receives
 * an OK result. On an error the failure is logged, every agent whose init hasn't been called is
 * started, and the failing status and agent go to the platform.
 */
package app.agent

import netflix.lifecycle.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.ThreadUtils

class AgentStarter(private val platform: NetflixPlatformImpl) : AgentCallback {

    companion object {
        private lateinit var castNullMessage: String
        private lateinit var readyElapsedSuffix: String
        private lateinit var readyStatusName: String
        private lateinit var resolvedPrefix: String
        private lateinit var emptyDepsPrefix: String
        private lateinit var agentsListName: String
        private lateinit var emptyDepsSuffix: String
        private lateinit var readyPrefix: String
        private lateinit var agentParamName: String
        private lateinit var statusSeparator: String
        private lateinit var initWaitPrefix: String
        private lateinit var initPrefix: String
        private lateinit var resolvedSuffix: String
        private lateinit var depsListName: String
        private lateinit var logTag: String
        private lateinit var agentGraphName: String
        private lateinit var depsCountSuffix: String
        private lateinit var initWaitSuffix: String
        private lateinit var statusParamName: String
        private lateinit var resolvePrefix: String
        private lateinit var noStatusPrefix: String

        init {
            initStrings(false)
        }

        /**
         * Fills every log fragment through ReadyTask.decodeString; the companion init calls it
         * with false when the class loads. With rerun true it first calls itself with false, so
         * the assignments run twice.
         */
        fun initStrings(rerun: Boolean) {
            if (rerun) initStrings(false)
            resolvedSuffix = ReadyTask.decodeString("")
            resolvePrefix = ReadyTask.decodeString("")
            emptyDepsSuffix = ReadyTask.decodeString("")
            agentParamName = ReadyTask.decodeString("")
            statusParamName = ReadyTask.decodeString("")
            statusSeparator = ReadyTask.decodeString("")
            agentGraphName = ReadyTask.decodeString("")
            castNullMessage = ReadyTask.decodeString("")
            initWaitSuffix = ReadyTask.decodeString("")
            noStatusPrefix = ReadyTask.decodeString("")
            readyStatusName = ReadyTask.decodeString("")
            readyPrefix = ReadyTask.decodeString("")
            initPrefix = ReadyTask.decodeString("")
            agentsListName = ReadyTask.decodeString("")
            readyElapsedSuffix = ReadyTask.decodeString("")
            resolvedPrefix = ReadyTask.decodeString("")
            logTag = ReadyTask.decodeString("")
            depsListName = ReadyTask.decodeString("")
            emptyDepsPrefix = ReadyTask.decodeString("")
            initWaitPrefix = ReadyTask.decodeString("")
            depsCountSuffix = ReadyTask.decodeString("")
        }
    }

    override fun handleResult(agent: Agent, res: Status) {
        // Must run on the main thread; assertMainThread enforces this before any graph state is
        // read.
        ThreadUtils.assertMainThread()
        if (res.isError()) {
            val msg = "$initPrefix${agent.agentName}$statusSeparator${res.getStatusCode()}"
            Log.error(logTag, msg)
            // On failure, every graph agent not yet init-called is started with this same
            // callback, while agents already init-called are only logged as waiting.
            for (graphAgent in platform.agentGraph.agentList) {
                if (!graphAgent.isInitCalled()) {
                    (graphAgent as BaseAgent).start(this)
                } else {
                    Log.warn(logTag, "$initWaitPrefix${graphAgent.agentName}$initWaitSuffix")
                }
            }
            agent.agentName
            // The failing status and the agent that produced it are handed to the platform
            // together.
            platform.handleStartResult(res, agent)
        } else {
            Log.debug(logTag, "$noStatusPrefix${agent.agentName}")
            val agentGraph = platform.agentGraph
            val agentName = agent.agentName
            // Agents that wait on the one that just finished starting
            val dependents: List<Agent> = if (agentName == null) {
                emptyList()
            } else {
                agentGraph.dependentsByName[agentName] ?: emptyList()
            }
            // No dependents waits on this agent. The platform is told start-up finished only if
            // every agent in agentMap is ready; otherwise this returns, and a later agent's
            // callback repeats the check.
            if (dependents.isEmpty()) {
                Log.debug(logTag, "$emptyDepsPrefix${agent.agentName}$emptyDepsSuffix")
                val agents = platform.agentGraph.agentMap
                for (registered in agents.values) {
                    if (!registered.isReady()) {
                        return
                    }
                }
                // Elapsed time is measured from platform.startTimeMillis; for example, a start at
                // 1000 and a current time of 1450 log 450.
                val elapsed = System.currentTimeMillis() - platform.startTimeMillis
                Log.debug(logTag, "$readyPrefix$elapsed$readyElapsedSuffix")
                // A null agent with OK reports the whole graph as started rather than a single
                // agent.
                platform.handleStartResult(StatusCodes.OK, null)
                return
            }
            Log.debug(logTag, "$resolvePrefix${agent.agentName}$resolvedSuffix${dependents.size}$depsCountSuffix")
            for (dep in dependents) {
                // Each dependent records this agent as resolved and is started only when
                // addDependencyResolved returns true. The cast below requires every started
                // dependent to be a BaseAgent, or it throws ClassCastException.
                val allResolved = dep.addDependencyResolved(agent.agentName)
                if (allResolved) {
                    Log.debug(logTag, "$resolvedPrefix${dep.agentName}")
                    (dep as BaseAgent).start(this)
                }
            }
        }
    }
}
