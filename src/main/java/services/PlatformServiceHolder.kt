package services

import android.content.Context
import app.tracing.ApolloTraceListener
import app.ui2.AppVersion
import app.ui2.ServiceHolder
import com.netflix.cl.Logger
import com.netflix.mediaclient.service.NetflixPlatform

/** The platform's service session: the logger that the sign-in screen reports through and the GraphQL trace listener. */
class PlatformServiceHolder(val context: Context, val platform: NetflixPlatform, val version: AppVersion) :
    ServiceHolder, impl.SessionLoggerProvider, app.nodes.TraceListenerProvider {
    override val nmSessionApi: Logger? get() = Logger
    override val traceListener: ApolloTraceListener? = ApolloTraceListener()
}
