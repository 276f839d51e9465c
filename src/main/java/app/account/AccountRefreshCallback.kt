package app.account

import com.netflix.mediaclient.android.app.Status

/** Hears the profile id that [AccountRefresher] fetched, or the status of a refresh that failed. */
interface AccountRefreshCallback {
    fun onSuccess(profileId: String)

    fun onFailure(status: Status)
}
