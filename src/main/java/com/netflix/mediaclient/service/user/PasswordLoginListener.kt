package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

/** Hears the end of a password log-in. */
interface PasswordLoginListener {
    fun onPasswordLoginComplete(status: Status)
}
