package apollo.http

import com.apollographql.apollo3.api.ExecutionContext

/** Marks a response that came back through [HttpMethodInterceptor]. */
class CustomRequestUrlContext : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*> get() = Key

    companion object Key : ExecutionContext.Key<CustomRequestUrlContext>
}
