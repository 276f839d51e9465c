package app.account

import com.netflix.mediaclient.android.app.Status

/** Hears a token refresh of [AuthStatusReporter]: the new token, or the status of a refresh that was refused or failed. */
interface NodeBody {
    fun onTokenReceived(token: String)

    fun onError(status: Status)
}
