/*
 * Registers a listener on an agent under the lock of the agent's pending set, and notifies the
 * listener at once if the agent is already ready.
 */
package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

// Class: app/agent/AddListenerTask
internal class AddListenerTask(private val agent: BaseAgent, private val listener: AgentReadyListener) {
    fun run() {
        val pending = agent.pendingListeners
        synchronized(pending) {
            // A listener that is already pending is skipped, so it is neither added twice nor
            // notified here.
            if (!pending.add(listener)) return@synchronized
            if (agent.isReady()) {
                listener.onReady(agent)
                agent.pendingListeners.remove(listener)
            }
        }
    }
}
