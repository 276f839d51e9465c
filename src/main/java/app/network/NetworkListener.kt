package app.network

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse

/** Listens to the GraphQL client's network traffic: an operation's answer, and the events marked on its trace. */
interface NetworkListener {
    fun handleResponse(apolloCall: ApolloCall<*>, response: ApolloResponse<*>, traceKey: String?)

    fun addMetadata(traceKey: String?, event: String)
}
