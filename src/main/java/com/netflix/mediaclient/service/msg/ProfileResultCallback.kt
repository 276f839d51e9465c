package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.android.app.Status

/** Hears how ProfileQueryFetcher's token registration ended: refused by the server ([onError]) or failed on the way. */
interface ProfileResultCallback {
    fun onSuccess()

    fun onError(status: Status)

    fun onFailure(status: Status) = onError(status)
}
