/*
 * Keeps the current profile's guid in memory and writes every change through to the preferences,
 * so a new instance starts with the last saved guid. Requests sent over MSL take this guid as
 * their identity.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import app.agent.AgentProvider
import app.sync.ProfileSyncJob
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.PrefsStore

/** The current profile's guid, kept in the preferences: whom the requests sent over MSL are made for. */
class UserProfileStore(private val context: Context, private val agentProvider: AgentProvider) : MSLUserCredentialRegistry {
    var currentProfileGuid: String? = PrefsStore.getString(context, guidKey, null)
        private set

    /**
     * The field changes before the preferences do. A null guid removes the stored key rather than
     * storing null, so the next instance reads null back.
     */
    fun setCurrent(profileGuid: String?) {
        currentProfileGuid = profileGuid
        if (profileGuid == null) PrefsStore.remove(context, guidKey) else PrefsStore.putString(context, guidKey, profileGuid)
    }

    override fun getUserIdentity(): String? = currentProfileGuid

    /**
     * With no current profile there is no auth data; otherwise each call builds a new sync job
     * from the guid.
     */
    override fun getUserAuthData(): ProfileSyncJob? = currentProfileGuid?.let(::ProfileSyncJob)

    private companion object {
        val guidKey = StringDecoder.decode("")
    }
}
