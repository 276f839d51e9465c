/*
 * Passes an agent and its status to an AgentCallback through handleResult.
 */
package app.agent

import com.netflix.mediaclient.android.app.Status

// Class: app/agent/StatusNotifyTask
internal class StatusNotifyTask(private val handler: AgentCallback, private val agent: BaseAgent, private val status: Status) {
    fun run() {
        handler.handleResult(agent, status)
    }
}
