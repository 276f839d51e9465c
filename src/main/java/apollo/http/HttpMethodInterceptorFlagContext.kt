package apollo.http

import com.apollographql.apollo3.api.ExecutionContext

/** Marks a request that went through [HttpMethodInterceptor]. */
class HttpMethodInterceptorFlagContext(val flag: Boolean) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> get() = Key

    companion object Key : ExecutionContext.Key<HttpMethodInterceptorFlagContext>
}
