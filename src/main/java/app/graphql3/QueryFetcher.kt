/*
 * Runs one record query through a repository. fetch wraps the stored input into the query, sends
 * it and returns the response data as read through dataAssertNoErrors.
 */
package app.graphql3

import achievements.graphql.RecordQuery
import achievements.graphql.RequiredObject
import app.graphql.GraphQlRepository
import app.graphql.input.OptionalInput
import app.graphql.input.OptionalRecordInput
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class QueryFetcher(val input: OptionalRecordInput, repository: GraphQlRepository) {
    /**
     * Set once in init from the constructor argument, which fetch uses to send the query.
     */
    val repository: GraphQLRepository

    suspend fun fetch(): RequiredObject? {

        // Optional.presentIfNotNull turns a null input into Absent, so the query leaves the field
        // out rather than sending an explicit null.
        val query = RecordQuery(
                OptionalInput(
                    Optional.presentIfNotNull(this.input)
                )
        )
        val response = this.repository.query(query)
        return response.dataAssertNoErrors
    }

    init {
        this.repository = repository
    }

    companion object {
        /**
         * These are decoded once, when the companion object is first initialized.
         */
        private var repositoryParamMessage = FetchContinuation.decode("")
       private var requestParamMessage = FetchContinuation.decode("")
       private var stateErrorMessage: String = FetchContinuation.decode("")
    }

}
