package app.nodes

import app.tracing.ApolloTraceListener

/** The platform's service session as the GraphQL client reads it: the listener that traces its requests. */
interface TraceListenerProvider {
    val traceListener: ApolloTraceListener?
}
