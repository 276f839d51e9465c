/*
 * Holds the message and the error-extension key and value read by AggregatedStatClient. Each one
 * is computed once by decodeString and cannot be reassigned from outside.
 */
package stats.submit

internal object AggregatedStatQuery {
    var noDataMessage = AggregatedStatClient.decodeString("")
        private set
    var errorCodeKey = AggregatedStatClient.decodeString("")
        private set
    var successCodeValue = AggregatedStatClient.decodeString("")
        private set
}
