package app.deviceauth2

import com.netflix.mediaclient.android.app.Status

/** Hears the outcome of the device's DRM check. */
interface AuthCallback {
    fun onStart()

    fun resolveState()

    fun reportError(status: Status)
}
