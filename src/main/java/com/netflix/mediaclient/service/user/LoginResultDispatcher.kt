package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Answers a log-in on the main thread with its status and the profile it selected. */
object LoginResultDispatcher {
    @JvmStatic
    fun dispatch(handler: Handler, status: Status, profile: UserProfile?, callback: UserAgentCallback?) {
        handler.post { callback?.onLoginComplete(status, profile?.profileGuid, profile?.profileName) }
    }
}
