/*
 * Tells the given listener that the agent failed by calling its onFailed.
 */
package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

// Class: app/agent/FailedTask
internal class FailedTask(private val listener: AgentReadyListener) {
    fun run() {
        listener.onFailed()
    }
}
