/*
 * Runs GraphQL queries and mutations through the Apollo client that the factory builds, adding
 * account and request-id headers to each call before it executes. execute chooses by the
 * operation's kind, sync runs a mutation and then a query, and fetch is a query that carries only
 * a request key.
 */
package app.graphql

import app.network.ApolloClientFactory
import app.volley.VolleyNetwork
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/**
 * The GraphQL repository over the Apollo client that [ApolloClientFactory] builds, whose requests go through the
 * Volley agent. The account an operation is made for and its request id travel as HTTP headers, under the names the
 * Volley agent and the MSL request read them by.
 */
class GraphQlRepository(val clientFactory: ApolloClientFactory) : GraphQLRepository {

    /**
     * An operation that is neither a Query nor a Mutation is rejected with an
     * IllegalArgumentException carrying its name; the casts only adjust the generic types.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> = when (operation) {
        is Query<*> -> query(operation as Query<Query.Data>)
        is Mutation<*> -> mutate(operation as Mutation<Mutation.Data>)
        else -> throw IllegalArgumentException(operation.name())
    } as ApolloResponse<D>

    /**
     * requestId takes priority over requestKey for the request-id header; for example, a null
     * requestId with requestKey "k" sends "k".
     */
    override suspend fun <D : Query.Data> query(
        query: Query<D>, accountId: String?, requestId: String?, skipAuthorization: Boolean, requestKey: String?,
    ): ApolloResponse<D> =
        withHeaders(clientFactory.apolloClient.query(query), accountId, requestId ?: requestKey, skipAuthorization).execute()

    override suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>, accountId: String?, requestId: String?, skipAuthorization: Boolean, requestKey: String?,
    ): ApolloResponse<D> =
        withHeaders(clientFactory.apolloClient.mutation(mutation), accountId, requestId ?: requestKey, skipAuthorization).execute()

    override suspend fun <D : Query.Data> sync(mutation: Mutation<*>, query: Query<D>, accountId: String?): ApolloResponse<D> {
        // Reading dataAssertNoErrors throws when the mutation has errors or no data, so the query
        // below runs only after a mutation without errors.
        mutate(mutation, accountId).dataAssertNoErrors
        return query(query, accountId)
    }

    override suspend fun <D : Query.Data> fetch(query: Query<D>, requestKey: String?): ApolloResponse<D> =
        query(query, requestKey = requestKey)

    private fun <D : Operation.Data> withHeaders(
        call: ApolloCall<D>, accountId: String?, requestId: String?, skipAuthorization: Boolean,
    ): ApolloCall<D> {
        // The account header is left off when there is no account or when authorization is
        // skipped.
        if (accountId != null && !skipAuthorization) call.addHttpHeader(VolleyNetwork.decode(""), accountId)
        if (requestId != null) call.addHttpHeader(MSLVolleyRequest.REQUEST_ID_HEADER, requestId)
        return call
    }
}
