package app.core2

import android.os.Handler
import android.os.Looper
import app.agent.AgentContainer
import app.agent.AgentServices
import app.auth2.DefaultMslClient
import app.auth2.NetworkBackend
import app.volley.DataSource
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.msl.MslErrorException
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
    val gamerAccess by lazy(GamerAccessProvider(this))

    /** The job that the host's coroutines run. */
    lateinit var runnable: Runnable

    override fun getAgentName(): String = StringDecoder.decodeString("")

    fun getAgentRegistry(): AgentContainer = serviceContainer

    override fun performInit() {
        updateStatus(StatusCodes.OK)
    }

    /** Where the MSL requests post what follows their answers. */
    val handler = Handler(Looper.getMainLooper())

    /** The MSL client, built on first use from the device's identity; a build that fails is tried again on next use. */
    val mslStore: NetworkBackend by lazy {
        val services = serviceContainer as AgentServices
        DefaultMslClient(
            DeviceInfoSource(context, deviceAuthAgent.getDeviceIdentity(), ConnectionStateProvider(context)),
            DefaultSessionManager(context, userAgent, services.findAgent(DataSource::class.java) as DataSource, errorReporter, services.lifecycleCallbacks),
        )
    }

    /** Requests are sent for an account only while the MSL store holds that account's user credentials. */
    fun accepts(accountId: String): Boolean =
        runCatching { (mslStore as app.auth2.MslClientBase).store.getRecord(accountId) != null }.getOrDefault(false)

    /** The status an MSL error header maps to. */
    fun resolveFailure(e: MslErrorException): NetflixStatus? =
        e.a?.let { NetflixStatus(StatusCode.MSL_ERROR).apply { message = it.detail } }
}
