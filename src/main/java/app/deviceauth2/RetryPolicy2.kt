/*
 * Decides whether a failed status warrants a retry by combining a fixed set of retryable codes
 * with a timestamp kept in PrefsStore under prefKey. Each qualifying check overwrites that
 * timestamp, and clear deletes it so the next check sees no prior attempt. The window length comes
 * from ErrorReporter.BACKOFF_MILLIS.
 */
package app.deviceauth2

import android.content.Context
import android.os.SystemClock
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.PrefsStore
import kotlin.jvm.JvmStatic

class RetryPolicy2 internal constructor() {

    companion object {
        lateinit var statusParamName: String
        lateinit var contextParamName: String
        lateinit var prefKey: String

        init {
            RetryPolicy2.init(false)
        }

        fun init(init: Boolean) {
            if (init) {
                init(false)
            }
            contextParamName = StringDecoder.decryptString("")
            prefKey = StringDecoder.decryptString("")
            statusParamName = StringDecoder.decryptString("")
        }


        @JvmStatic
        fun clear(context: Context) {
            PrefsStore.remove(context, prefKey)
        }
    }

    val backoffMillis: Long
        get() = ErrorReporter.BACKOFF_MILLIS

    /**
     * A non-matching code returns false before isInBackoff runs, so the stored time is left
     * untouched.
     */
    fun shouldRetry(context: Context?, statusCode: StatusCode): Boolean {
        if (!isRetryable(statusCode)) {
            return false
        }
        return isInBackoff(context)
    }

    private fun isRetryable(statusCode: StatusCode): Boolean {
        // Ordinal positions of the status codes this policy handles
        return when (statusCode.ordinal) {
            57,
            58,
            59 -> true
            else -> false
        }
    }

    // Records the current attempt and reports whether the previous one lies within the backoff window
    private fun isInBackoff(context: Context?): Boolean {
        // A null context returns false and records nothing.
        if (context == null) {
            return false
        }
        // Worked example with the 900000 ms window: if the stored value is 1000000 and the time
        // now is 1500000, then 1500000 < 1900000 gives true; at 2000000 the result is false. A
        // stored 0 counts as no prior attempt and also gives false.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastTime = PrefsStore.getLong2(context, prefKey, 0L)
        PrefsStore.putLong(context, prefKey, elapsedRealtime)
        return !(lastTime == 0L || elapsedRealtime >= lastTime + backoffMillis)
    }
}
