package com.netflix.mediaclient.service.user

import android.content.Context
import app.agent.AgentProvider
import com.netflix.mediaclient.util.PrefsStore

/** The signed-in user's MSL session token, kept in the preferences until log-out clears it. */
class SessionHolder(private val context: Context, private val agentProvider: AgentProvider) {
    var mslToken: String? = PrefsStore.getString(context, tokenKey, null)
        private set

    fun updateToken(token: String?) {
        mslToken = token
        if (token == null) PrefsStore.remove(context, tokenKey) else PrefsStore.putString(context, tokenKey, token)
    }

    private companion object {
        val tokenKey = StringDecoder.decode("")
    }
}
