package com.netflix.mediaclient.service.msg

import com.netflix.mediaclient.android.app.Status

/** Hears how SecondaryQueryFetcher's token revocation ended: refused by the server ([onError]) or failed on the way. */
interface SecondaryResultCallback {
    fun onSuccess()

    fun onError(status: Status)

    fun onFailure(status: Status) = onError(status)
}
