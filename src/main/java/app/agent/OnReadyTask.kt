/*
 * Tells the listener that the given agent is ready by calling onReady with it.
 */
package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

// Class: app/agent/OnReadyTask
internal class OnReadyTask(private val listener: AgentReadyListener, private val agent: BaseAgent) {
    fun run() {
        listener.onReady(agent)
    }
}
