package app.account

import com.netflix.mediaclient.android.app.Status

/** Hears the end of a request made on the account's behalf (the log-out, the start's account sync). */
interface LogoutRequestListener {
    fun onLogoutRequestDone(message: String?, status: Status)
}
