/*
 * Agent whose init starts a GraphQL background sync on the IO dispatcher and reports OK without
 * waiting for that sync to finish.
 */
package app.agent

import netflix.lifecycle.StatusCodes
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Class: app/agent/GraphQlAgent
class GraphQlAgent(clientContext: PlatformClientContext, tasks: List<Any>) : BaseAgent(clientContext, tasks) {
    override fun getAgentName(): String = ReadyTask.decodeString("")
    override fun performInit() {
        CoroutineScope(Dispatchers.IO).launch {
            GraphQlInitTask(this@GraphQlAgent).run()
        }
        // The status is OK even if the sync fails later, because GraphQlInitTask only logs those
        // errors.
        updateStatus(StatusCodes.OK)
    }
}
