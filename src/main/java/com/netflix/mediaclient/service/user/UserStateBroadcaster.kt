package com.netflix.mediaclient.service.user

import android.os.Handler

/** Tells the user status listeners, on the main thread, that the player signed in or out. */
object UserStateBroadcaster {
    @JvmStatic
    fun notifyLoggedIn(handler: Handler, listeners: Collection<UserStatusListener>) {
        handler.post { listeners.forEach { it.onLogin() } }
    }

    @JvmStatic
    fun notifyLoggedOut(handler: Handler, listeners: Collection<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post { listeners.forEach { it.onLogout(reason) } }
    }
}
