package app.core2

import app.agent.AgentContainer
import app.agent.BaseAgent
import app.deviceauth2.ErrorReporter
import com.netflix.nfgsdk.internal.PlatformClientContext
import netflix.lifecycle.StatusCodes

/**
 * The MSL agent: reaches the agents it works with through the platform's container, each looked up on first use.
 */
class AgentHost(
    clientContext: PlatformClientContext,
    val errorReporter: ErrorReporter,
    dependencies: List<String>
) : BaseAgent(clientContext, dependencies), Agent2 {
    val userAgent by lazy(UserAgentProvider(this))
    val deviceAuthAgent by lazy(DeviceAuthAgentProvider(this))
    val logFlushTarget by lazy(ServiceAgentProvider(this))
    val configAgent by lazy(ConfigAgentProvider(this))

    /** The job that the host's coroutines run. */
    lateinit var runnable: Runnable

    override fun getAgentName(): String = StringDecoder.decodeString("")

    fun getAgentRegistry(): AgentContainer = serviceContainer

    override fun performInit() {
        updateStatus(StatusCodes.OK)
    }
}
