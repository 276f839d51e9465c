package com.netflix.nfgsdk.internal.graphql.api

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query

/**
 * Runs the SDK's GraphQL operations against its server. [accountId] names the account an operation is made for,
 * [requestId] (or [requestKey]) the id the request is sent under; with [skipAuthorization] no account is named.
 */
interface GraphQLRepository {
    suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D>

    suspend fun <D : Query.Data> query(
        query: Query<D>,
        accountId: String? = null,
        requestId: String? = null,
        skipAuthorization: Boolean = false,
        requestKey: String? = null,
    ): ApolloResponse<D>

    suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>,
        accountId: String? = null,
        requestId: String? = null,
        skipAuthorization: Boolean = false,
        requestKey: String? = null,
    ): ApolloResponse<D>

    /** Sends [mutation], then reads [query] back. */
    suspend fun <D : Query.Data> sync(mutation: Mutation<*>, query: Query<D>, accountId: String?): ApolloResponse<D>

    suspend fun <D : Query.Data> fetch(query: Query<D>, requestKey: String?): ApolloResponse<D>
}
