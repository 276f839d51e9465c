/*
 * Forwards an agent failure to the listener through its onFailed callback.
 */
package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

// Class: app/agent/OnFailedTask
internal class OnFailedTask(private val listener: AgentReadyListener) {
    fun run() {
        listener.onFailed()
    }
}
