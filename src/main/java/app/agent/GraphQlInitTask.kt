/*
 * Runs one GraphQL sync for a GraphQlAgent. It builds a GraphQlFetcher from the agent's context
 * and repository and starts its background sync. Any Exception is logged and not rethrown. The log
 * strings are set through ReadyTask.decodeString when the companion object loads.
 */
package app.agent

import app.graphql.GraphQlRepository
import app.report.GraphQlFetcher
import com.netflix.mediaclient.Log

// Class: app/agent/GraphQlInitTask
// Tasks
internal class GraphQlInitTask(private val agent: GraphQlAgent) {
    suspend fun run() {
        try {
            Log.debug(tag, message)
            val context = agent.context
            // A repository of another type makes this cast throw ClassCastException, and the catch
            // below logs it.
            val repository = agent.getGraphQLRepository() as GraphQlRepository
            val fetcher = GraphQlFetcher(context, repository)
            fetcher.syncInBackground()
        } catch (ex: Exception) {
            Log.errorFormatWithThrowable(tag, ex, errorMessage, *emptyArray<Any>())
        }
    }
    companion object {
        private lateinit var tag: String
        private lateinit var message: String
        private lateinit var errorMessage: String
        init {
            initStrings(false)
        }
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            tag = ReadyTask.decodeString("")
            message = ReadyTask.decodeString("")
            errorMessage = ReadyTask.decodeString("")
        }
    }
}
