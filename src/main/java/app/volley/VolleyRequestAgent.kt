/*
 * Wraps one Volley RequestQueue and routes data requests into it. performInit builds the queue
 * with a NoCache cache, a VolleyNetwork and main-looper delivery, and restarts its dispatchers. It
 * also creates the GraphQL repository and registers a PendingRequestFlusher with the Agent2 agent.
 * enqueueRequest wires each MSL or HTTPS request with the agents it needs, then adds it to the
 * queue. MSL requests that arrive before Agent2 is ready wait in pendingRequests until the flusher
 * resubmits them, and performInit must run before enqueueRequest or getGraphQLRepository.
 */
package app.volley

import android.os.Handler
import android.os.Looper
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.DefaultRetryPolicy
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.ControlledInputStream
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import app.agent.BaseAgent
import app.network.ClientConfig
import app.network.ApolloClientFactory
import app.logging2.LogFlushTarget
import app.core2.Agent2
import app.core2.AgentHost
import app.deviceauth.ServiceUrlProvider
import app.core2.EndpointUrlBuilder
import config.MslAppConfig
import netflix.lifecycle.StatusCodes
import app.graphql.GraphQlRepository
import app.bitrate.Resolution
import app.config.VolleyConfig
import app.config.VolleyConfigImpl
import app.config.PoolHelper
import app.cache.CacheStorage
import app.volley.VolleyNetwork.decode
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * API to manage fetching data via asynchronous network transactions.
 *
 * This class is basically a wrapper around a single [RequestQueue] instance.
 */
class VolleyRequestAgent(
	context: PlatformClientContext, dependencyProviders: List<String>,
	config: VolleyConfigImpl
) : BaseAgent(context, dependencyProviders), DataSource, MslAppConfig {

	companion object {
		/**
		 * Builds a debug label from the simple class name, a newline and "  Class=". That prefix
		 * is followed by the generic superclass for MSL requests, the plain superclass for HTTPS
		 * requests, or the text null for any other type.
		 */
		private fun describeRequest(request: NetflixDataRequest): String {
			val requestStrBuilder = StringBuilder()
			requestStrBuilder
				.append(request.javaClass.simpleName)
				.append('\n')
				.append("  Class=")
				.append(
					when (request) {
						is MSLVolleyRequest<*> -> request.javaClass.genericSuperclass
						is HttpsVolleyRequest<*> -> request.javaClass.superclass
						else -> null
					}
				)

			return requestStrBuilder.toString()
		}
	}


	val config: VolleyConfig = config
	/**
	 * Null until performInit finishes, and enqueueRequest dereferences it with !!, so queuing
	 * earlier throws.
	 */
	var requestQueue: RequestQueue? = null
	/**
	 * Timeout in milliseconds handed to the retry policy of HTTPS requests.
	 */
	val timeoutMs = 10000
	@JvmField val contextHolder: ServiceUrlProvider
	override val endpointProvider = EndpointUrlBuilder(this)
	/**
	 * Holds MSL requests refused while Agent2 is not ready, and the flusher drains it under its
	 * own lock.
	 */
	val pendingRequests: MutableList<MSLVolleyRequest<*>> = Collections.synchronizedList(ArrayList())
	override fun getAgentName(): String = decode("")
	/**
	 * Attached to Agent2 in performInit, so parked requests are either resent or dropped.
	 */
	val readyListener: PendingRequestFlusher = PendingRequestFlusher(this)

	private var graphQLRepository: GraphQlRepository? = null

	@Throws(
		KeyManagementException::class,
		KeyStoreException::class,
		NoSuchAlgorithmException::class,
		NoSuchProviderException::class
	)
	override fun performInit() {
		Log.debug(decode(""), decode(""))
		val bRetryEnabled = decode("")
		Log.debug(decode(""), bRetryEnabled)
		BasicNetwork.c = true
		val nBitrateEnabled = PrefsStore.getInt(clientContext.context,
			decode(""), 0)
		// The stored preference, 0 when unset, is mapped to a resolution, then through its bitrate
		// back to a resolution whose maxBitrate is used.
		val dBitrate = Resolution.getResolution(Resolution.getResolution(nBitrateEnabled).bitrate).maxBitrate
		Log.debug(decode(""), decode("") + dBitrate)
		// For example, a dBitrate of 800000 gives b = 100000 and c = 100000 * 25 / 1000 = 2500
		// with integer division. A value of -1 stores -1 in b and leaves c untouched.
		if (dBitrate != -1L) {
			ControlledInputStream.f
			ControlledInputStream.b = dBitrate / 8
			ControlledInputStream.c = ControlledInputStream.b * 25 / TimeUnit.SECONDS.toMillis(1)
		} else {
			ControlledInputStream.b = -1L
		}
		// The GraphQL client is configured from the service URL held by contextHolder.
		val config = ClientConfig(contextHolder.url.toString(), this)
		val clientFactory = ApolloClientFactory(config)
		graphQLRepository = GraphQlRepository(clientFactory)
		((serviceContainer.findAgent(Agent2::class.java) as Agent2) as BaseAgent).addListener(readyListener)

		Log.debug(decode(""), decode(""))
		val cache = NoCache()
		val network = VolleyNetwork(clientContext.context, CacheStorage(clientContext.context, this.config))
		val configContext = (this.config as VolleyConfigImpl).context
		val dispatcherFactory = PoolHelper()
		val delivery = ExecutorDelivery(Handler(Looper.getMainLooper()))
		val queue = RequestQueue(cache, network, delivery, dispatcherFactory)
		// Stop any running dispatchers, then start the cache dispatcher and the network dispatchers.
		val cacheDispatcher = queue.cacheDispatcher
		if (cacheDispatcher != null) {
			cacheDispatcher.e = true
			cacheDispatcher.interrupt()
		}
		for (dispatcher in queue.networkDispatchers) {
			dispatcher?.quit()
		}
		val newCacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.responseDelivery)
		queue.cacheDispatcher = newCacheDispatcher
		newCacheDispatcher.start()
		// Each network dispatcher is named by the queue tag plus its index, giving "0", "1" and so
		// on when the tag is null. The dispatcher count comes from the array the queue already
		// holds.
		val namePrefix = if (queue.tag != null) queue.tag.toString() else ""
		for (i in queue.networkDispatchers.indices) {
			val dispatcher = queue.networkDispatcherFactory.a(queue.networkQueue, queue.network, queue.cache, queue.responseDelivery, namePrefix + i)
			queue.networkDispatchers[i] = dispatcher
			dispatcher.start()
		}
		// Published only after every dispatcher has started.
		requestQueue = queue
		Log.debug(decode(""), decode(""))

		updateStatus(StatusCodes.OK)
	}

	override fun getGraphQLRepository(): GraphQLRepository {
		// Throws until performInit has created the repository.
		return graphQLRepository ?: throw IllegalStateException(decode(""))
	}

	/**
	 * Synchronized on the agent, so requests are wired and queued one at a time. Returns true once
	 * the request is added to the queue, and false when it is null, parked or rejected for its
	 * account. Any other request type throws IllegalStateException.
	 */
	@Synchronized
	fun enqueueRequest(request: NetflixDataRequest?): Boolean {
		if (request == null) {
			Log.warn(decode(""), decode(""))
			return false
		}

		if (request is MSLVolleyRequest<*>) {
			val msl = request
			val msManager = serviceContainer.findAgent(Agent2::class.java) as AgentHost
			// A not-ready Agent2 parks the request instead of sending it, and
			// PendingRequestFlusher later passes it to this method again.
			if (!(msManager as BaseAgent).isReady) {
				Log.warn(decode(""), decode(""))
				pendingRequests.add(msl)
				return false
			}

			Log.debug(decode(""), decode("") + describeRequest(request) + decode(""))

			val isApolloRequest = request is NetflixApolloMslVolleyRequest
			val accountId: String? = if (isApolloRequest) {
				try {
					(request as NetflixApolloMslVolleyRequest).getHeaders()[decode("")] as String?
				} catch (e: Exception) {
					null
				}
			} else {
				null
			}
			// A non-empty header value that the host does not accept drops the request, which is
			// neither parked nor queued. A missing value, a null or a failed header read skips
			// this check.
			val inAssociatedAccount = accountId != null && accountId.length != 0 &&
					!(msManager as AgentHost).accepts(accountId)
			if (inAssociatedAccount) {
				return false
			}

			val mslAgent = msManager as AgentHost
			// When the MSL store can't be read, the request is queued without further setup.
			run setup@{
				try {
					msl.mslStore = mslAgent.mslStore
				} catch (ex: Throwable) {
					Log.errorFormatWithThrowable(decode(""), ex, decode(""))
					return@setup
				}
				msl.deviceAuthAgent = msManager.deviceAuthAgent
				msl.mslContext = msManager.serviceContainer.findAgent(DataSource::class.java) as DataSource
				msl.onReady()
				msl.mslClient = msManager.logFlushTarget
				msl.userAgent = msManager.userAgent
				msl.errorHandler = msManager
				msl.context = msManager.context
				msl.buildHeaders()
				msl.handler = msManager.handler
				val timeout = (msManager.serviceContainer.findAgent(DataSource::class.java) as VolleyRequestAgent).timeoutMs
				val logTag = decode("")
				if (isApolloRequest) {
					try {
						val headers = (request as NetflixApolloMslVolleyRequest).getHeaders()
						val guid = headers[decode("")] as String?
						Log.debug(decode(""), logTag + guid)
						// An empty or missing value leaves the default registry to be chosen
						// below.
						if (!StringUtils.isEmpty(guid)) {
							val credentialRegistry = msManager.userAgent.getMSLUserCredentialRegistry(guid)
							msl.credentialRegistry = credentialRegistry
							// Only the first five characters are kept, so "abcdefgh" becomes
							// "abcde" while "abc" stays whole.
							val userHeader = guid!!.substring(0, min(guid.length, 5))
							headers[decode("")] = userHeader
						}
					} catch (e: Exception) {
						Log.error(decode(""), decode(""))
					}
				}
				// A registry set from the header is kept, and otherwise the user agent's default
				// one is used.
				if (msl.credentialRegistry == null) {
					msl.credentialRegistry = msManager.userAgent.getMSLUserCredentialRegistry()
				} else {
					Log.debug(decode(""), decode("") + msManager.errorReporter + decode("") + msl.credentialRegistry)
				}
			}
			// Also reached after the setup block was left early, and true is still returned.
			requestQueue!!.add(msl)
		} else if (request is HttpsVolleyRequest<*>) {
			Log.debug(decode(""), decode("") + describeRequest(request) + decode(""))
			val deviceAuthAgent = serviceContainer.findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
			val logFlushTarget = serviceContainer.findAgent(LogFlushTarget::class.java) as LogFlushTarget?
			val userAgent = serviceContainer.findAgent(UserAgent::class.java) as UserAgent?
			val requestTimeout = timeoutMs
			Log.debug(decode(""), decode("") + requestTimeout + decode(""))
			// With timeoutMs fixed at 10000 the policy gets 10000, and 2500 would only apply if it
			// were zero or negative.
			request.retryPolicy = DefaultRetryPolicy(if (requestTimeout <= 0) 2500 else requestTimeout, 1.0f)
			request.deviceAuthAgent = deviceAuthAgent
			request.logFlushTarget = logFlushTarget
			request.userAgent = userAgent
			request.setAccessTokenStore(contextHolder)
			requestQueue!!.add(request)
		} else {
			// Only MSL and HTTPS requests are supported, and any other request type ends here.
			throw IllegalStateException(decode("") + request.javaClass.simpleName)
		}
		return true
	}

	init {
		// Runs after the property initializers above, so endpointProvider and readyListener are
		// built before contextHolder is assigned.
		contextHolder = ServiceUrlProvider(context)
	}
}
