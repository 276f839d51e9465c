package com.netflix.mediaclient.service.user

import app.sync.ProfileSyncJob
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/** Whom a request is made for when it is made for a given profile rather than the current one. */
class ProfileCredentialRegistry(private val profileGuid: String) : MSLUserCredentialRegistry {
    override fun getUserIdentity(): String = profileGuid

    override fun getUserAuthData(): ProfileSyncJob = ProfileSyncJob(profileGuid)
}
