package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/** Hears, on the main thread, the status an agent reached at its start. */
interface AgentCallback {
    fun handleResult(agent: Agent, res: Status)
}
