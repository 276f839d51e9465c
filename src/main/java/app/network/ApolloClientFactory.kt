/*
 * Builds one ApolloClient per factory at construction, running on Dispatchers.IO and sending
 * requests through an HTTP transport composed from the ClientConfig key and engine. When the
 * current service holder supplies a trace listener, a tracing interceptor is added to the
 * transport, and a method interceptor is added at the client level.
 */
package app.network

import app.config.ConfigSource
import app.nodes.TraceListenerProvider
import app.tracing.TraceHttpInterceptor
import app.ui2.ServiceHolder
import apollo.http.HttpMethodInterceptor
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

class ApolloClientFactory @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
) constructor(
    config: ClientConfig,
) {
    /**
     * Properties initialize in declaration order, so config and ioDispatcher must stay above
     * apolloClient, whose initializer reads both.
     */
    val config: ConfigSource = config
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val apolloClient: ApolloClient = createApolloClient()

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
    )
    fun createApolloClient(): ApolloClient {
        // logTag comes from the companion, which extends LabelBase.
        Log.debug(logTag, ClientConfig.decodeString(""))

        val builder = ApolloClient.Builder().requestedDispatcher(ioDispatcher)

        // These casts always succeed because the constructor only accepts a ClientConfig.
        val networkTransport = HttpNetworkTransport.Builder()
            .httpRequestComposer(
                DefaultHttpRequestComposer((config as ClientConfig).key),
            ).httpEngine((config as ClientConfig).delegate)

        // A null holder skips tracing. A service that is not a TraceListenerProvider throws
        // ClassCastException.
        val traceListener = ServiceHolder.current()?.let { service ->
            (service as TraceListenerProvider).traceListener
        }
        if (traceListener != null) {
            networkTransport.addInterceptor(TraceHttpInterceptor(traceListener))
        }

        return builder
            .networkTransport(networkTransport.build())
            .addInterceptor(HttpMethodInterceptor(HttpMethod.Post, HttpMethod.Post))
            .build()
    }

    companion object : LabelBase()
}
