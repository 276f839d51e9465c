package app.games.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * A handler that catches any exceptions and forwards them to the SDK error handler.
 */
class SafeHandler internal constructor(
    looper: Looper,
    private val statsRecordSink: StatsRecordSink
) : Handler(looper) {

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (error: Exception) {
            val sink = statsRecordSink as StatsSubmitter
            sink.reportError(-1, error)
        }
    }
}
