package app.agent

import com.netflix.mediaclient.service.Agent

/**
 * The agent graph: every agent by name, and for each agent those that wait on it. The game's agents
 * ([orderedAgents]) take no dependencies and are not started with the platform's.
 */
class AgentRegistry(factories: List<Agent>, gameFactories: List<Agent>) {
    val agentList: List<Agent> = factories + gameFactories
    val agentMap: Map<String, Agent> = agentList.associateBy { it.agentName }
    val orderedAgents: List<Agent> = gameFactories
    val dependentsByName: MutableMap<String, MutableList<Agent>> = HashMap()
    val dependencyCache: MutableMap<String, List<Agent>> = HashMap()

    /** Records that the agent named [agentName] waits on [dependency]. */
    fun addDependency(agentName: String, dependency: Agent) {
        dependentsByName.getOrPut(dependency.agentName) { ArrayList() }.add(agentMap.getValue(agentName))
    }
}
