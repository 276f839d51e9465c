package stats.submit

/**
 * Holds the log tag, messages and error-extension key and value used by StatSubmission.submit.
 * Each is computed once by decodeString and is read-only outside this object.
 */
object SubmitStatsQuery {
    var logMessage = AggregatedStatClient.decodeString("")
        private set
    var errorPrefixMessage = AggregatedStatClient.decodeString("")
        private set
    var errorCodeKey = AggregatedStatClient.decodeString("")
        private set
    var successCodeValue = AggregatedStatClient.decodeString("")
        private set
    var logTag = AggregatedStatClient.decodeString("")
        private set
}
