package com.netflix.games.progression.stats

import com.apollographql.apollo3.exception.ApolloException

/**
 * Exceptions sent from the stats system, that wrap [ApolloException]s.
 */
public class StatsException(public val errorCode: Int, cause: ApolloException?) :
    Exception(defaultMessage, cause) {

    private companion object {
        val defaultMessage: String = SubmitStatRecordResult.decryptString("")
    }
}
