package app.agent

import netflix.lifecycle.ActivityLifecycleTracker

/** The agents' service container ([AgentServices]): the agents and the activity tracker they share. */
interface AgentContainer : AgentProvider {
    fun getStorage(): ActivityLifecycleTracker

    fun getCallbackStore(): ActivityLifecycleTracker

    fun <T> findAgent(clazz: Class<T>): T?
}
