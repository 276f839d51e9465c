package com.netflix.games

/** An error of the SDK's public API: one of the codes in [com.netflix.games.errors.ErrorCodes] and a message. */
data class Error(val code: Int, val message: String? = null)

/** Outcome of a public API call: its data, or an [Error]. */
class NetflixResult<T>(val data: T?, val error: Error?) {
    companion object {
        @JvmStatic
        fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> withError(code: Int, message: String? = null): NetflixResult<T> = NetflixResult(null, Error(code, message))
    }
}
