package com.netflix.games.util

import com.netflix.games.NetflixResult
import com.netflix.games.Result

/** A client that writes to the game-facing [logger] under its [tag]. */
interface LoggingContext {
    val logger: Logger?
    val tag: String

    fun logInfo(message: String) {
        logger?.info(tag, message)
    }

    fun logDebug(message: String) {
        logger?.debug(tag, message)
    }

    fun logError(message: String) {
        logger?.error(tag, message)
    }

    /** Logs the error of a failed [result] and hands the result on. */
    fun <T> logFailure(result: NetflixResult<T>): NetflixResult<T> {
        result.error?.let { logError(it.toString()) }
        return result
    }

    /** Logs the error of a failed operation and hands the outcome on. */
    fun <T, E> Result<T, E>.logFailure(): Result<T, E> {
        if (this is Result.Failure) logError(error.toString())
        return this
    }
}
