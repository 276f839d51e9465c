/*
 * Rewrites each outgoing GraphQL request so it is sent with a chosen HTTP method, without the
 * query document, and with a flag context attached, then relays the chain's responses. Mutations
 * always use POST whatever method was configured. Each response's errors are compared
 * case-insensitively with fixed messages; a match throws an ApolloException naming the operation
 * and request UUID. Otherwise the response is passed on with a CustomRequestUrlContext added.
 */
package apollo.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Interceptor to set HTTP method for graphql request to HttpMethod.Get or HttpMethod.Post*/
class HttpMethodInterceptor(
        private val method: HttpMethod,
        mutationMethod: HttpMethod = HttpMethod.Post,
) : ApolloInterceptor {
    companion object {}

    override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // The request is rebuilt rather than changed in place; sendDocument(false) tells Apollo to
        // leave the query text out, and the flag context lets later stages see that this
        // interceptor ran.
        val apolloRequest = request.newBuilder()
                // make sure we use HttpMethod.Post for mutations even if HttpMethod.Get has been used
                .httpMethod(
                        if (request.operation is Mutation) HttpMethod.Post else this@HttpMethodInterceptor.method
                )
                .sendDocument(false)
                // mark this interceptor has been used for the request
                .addExecutionContext(HttpMethodInterceptorFlagContext(true))
                .build()

        // Because proceed is called inside the flow builder, the rebuilt request is only sent when
        // the returned flow is collected.
        return flow {
            chain.proceed(apolloRequest).collect { response ->
                response.errors?.forEach { error ->
                    if (error.message.equals(
                                    c_2.ma(""),
                                    ignoreCase = true
                            )
                    )
                        // Throwing inside collect ends the whole flow: the matching response and
                        // any later ones are never emitted, and the collector receives the
                        // exception.
                        throw ApolloException(
                                c_2.ma("") +
                                        apolloRequest.operation +
                                        c_2.ma("") +
                                        apolloRequest.requestUuid +
                                        c_2.ma(""),
                        )
                }
                // The same scan is repeated with the fixed message compared here, and a match
                // throws in the same way.
                response.errors?.forEach { error ->
                    if (error.message.equals(
                                    c_2.ma(""),
                                    ignoreCase = true
                            )
                    )
                        throw ApolloException(
                                c_2.ma("") +
                                        apolloRequest.operation +
                                        c_2.ma("") +
                                        apolloRequest.requestUuid +
                                        c_2.ma(""),
                        )
                }
                // Only responses with no matching error reach the caller.
                emit(response.newBuilder().addExecutionContext(CustomRequestUrlContext()).build())
            }
        }
    }
}
