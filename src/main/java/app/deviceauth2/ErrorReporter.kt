/*
 * Maps DRM-related failures to status codes and reports them as error events and log lines.
 * toErrorType picks a StatusCodeException from the throwable's class and the current connectivity.
 * logError sends an ErrorOccurred event carrying the numeric code and the stack trace. The
 * companion holds one shared RetryPolicy2 and the 15-minute backoff (900000 ms) that this policy
 * reads.
 */
package app.deviceauth2

import android.content.Context
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import netflix.lifecycle.StatusCodeException
import netflix.lifecycle.StatusCodes
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ErrorReporter(context: Context) : DrmErrorHandler {

    companion object {
        @JvmField
        val retryPolicy = RetryPolicy2()

        @JvmField
        val BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(15L)
    }

    public val appContext = context

    /**
     * Builds one label from the code text plus a decoded suffix and uses it in both the event
     * details and the log line; the throwable goes to the formatted error log only when th is
     * non-null.
     */
    fun logError(code: StatusCode, th: Throwable?) {
        val statusCode = code.toString() + StringDecoder.decryptString("")
        Logger.logEvent(ErrorOccurred(null, ErrorType.drm, ErrorDetails("${code.value}", statusCode, null, Log.stackTraceToString(th), null), NetflixPlatformProvider.gamePlaySessionId))
        if (th != null) {
            Log.errorFormat(StringDecoder.decryptString(""), statusCode, *arrayOf<Any?>(th))
            val configStore = CrashReporterHolder.getConfigSource() as CrashReporterConfigStore
            Log.debug(StringDecoder.decryptString(""), StringDecoder.decryptString(""))
        } else {
            Log.error(StringDecoder.decryptString(""), statusCode)
        }
    }

    fun toErrorType(th: Throwable): StatusCodeException {
        // Checks run top to bottom and the first match wins. A RuntimeException wrapping
        // UnknownHostException maps to unknownHost only while no network is available, so the same
        // exception maps to generic while a connection is up.
        return when {
            th is KeyRequestFailedException -> StatusCodes.keyRequestFailed
            th is ProvideKeyResponseFailedException -> StatusCodes.provideKeyResponseFailed
            th is RestoreKeyFailedException -> StatusCodes.restoreKeyFailed
            th is RuntimeException && th.cause is UnknownHostException && !NetworkConnectivity.isNetworkAvailable(appContext) -> StatusCodes.unknownHost
            else -> StatusCodes.generic
        }
    }
}
