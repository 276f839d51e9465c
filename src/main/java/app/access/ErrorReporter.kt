package app.access

/** Logs the error of a request that a fetcher made on an API's behalf. */
interface ErrorReporter {
    fun logError(code: Int, message: String?, uuid: String?)
}
