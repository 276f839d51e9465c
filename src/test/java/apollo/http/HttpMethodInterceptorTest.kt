/*
 * Drives HttpMethodInterceptor, set to GET, through a fake chain that answers with a single
 * GraphQL error and records the request it received. A persisted-query error message must make the
 * interceptor throw. Any other error passes through with the response.
 */
package apollo.http

import achievements.graphql.PageQuery
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test

class HttpMethodInterceptorTest {

    /** The server answers every request with one error carrying [message]; the request it got is kept. */
    private class ErrorChain(private val message: String) : ApolloInterceptorChain {
        /**
         * Null until proceed is called; the test reads it after a send to see what the interceptor
         * forwarded.
         */
        var sent: ApolloRequest<*>? = null
        override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
            sent = request
            // The response has no data, only the error, and keeps the operation and request id of
            // the request it answers.
            return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, null)
                .errors(listOf(Error(message, null, null, null, null))).build())
        }
    }

    private fun send(chain: ErrorChain) = runBlocking {
        // single() fails unless the interceptor's flow emits exactly one response.
        HttpMethodInterceptor(HttpMethod.Get).intercept(ApolloRequest.Builder(PageQuery("page")).build(), chain).single()
    }

    @Test
    fun aPersistedQueryErrorFailsTheRequestAndOtherErrorsPassWithTheResponse() {
        // The persisted-query messages are hidden strings, "" at run time.
        assertThrows(ApolloException::class.java) { send(ErrorChain("")) }

        val chain = ErrorChain("field not found")
        val response = send(chain)
        assertEquals("field not found", response.errors!!.single().message)
        // The interceptor attaches a CustomRequestUrlContext to the response's execution context.
        assertNotNull(response.executionContext[CustomRequestUrlContext])
        // The forwarded request uses GET and does not carry the query document.
        assertEquals(HttpMethod.Get, chain.sent!!.httpMethod)
        assertEquals(false, chain.sent!!.sendDocument)
    }
}
