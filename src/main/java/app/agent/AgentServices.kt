/*
 * Holds a fixed set of agents keyed by agent name and wires up shared services when built. The
 * constructor creates the lifecycle tracker and the store API bound to this container, starts the
 * worker thread and registers the tracker with the Application. Agents are then looked up by
 * class.
 */
package app.agent

import android.app.Application
import android.os.HandlerThread
import netflix.lifecycle.ActivityLifecycleTracker
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class AgentServices(context: PlatformClientContext, agents: List<Agent>) : AgentContainer {
    /**
     * If two agents share a name, only the later one in the list stays in the map.
     */
    val agentsByName: MutableMap<String, Agent> = agents.associateBy { it.agentName }.toMutableMap()
    val lifecycleCallbacks: ActivityLifecycleTracker
    val storeApi: NgpStoreApi
    val workerThread: HandlerThread = HandlerThread(ReadyTask.decodeString(""))

    init {
        lifecycleCallbacks = ActivityLifecycleTracker(context)
        // The store API receives this container before lifecycle registration has happened.
        storeApi = NgpStoreApi.createNgpStoreApi(context, this)
        var thread: HandlerThread = workerThread
        thread.apply {
            start()
        }
        val ctx = context.context
        (ctx as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun getStorage(): ActivityLifecycleTracker {
        return lifecycleCallbacks
    }

    override fun getCallbackStore(): ActivityLifecycleTracker {
        return lifecycleCallbacks
    }

    override fun <T> findAgent(clazz: Class<T>): T? {
        // Returns the first matching agent in map order, which follows the original list order.
        return agentsByName.values.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }
}
