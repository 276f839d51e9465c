/*
 * Shared base for user-service handlers that takes the profile manager, session store, package
 * name and context from UserAgentImpl.
 */
package com.netflix.mediaclient.service.user

import app.core2.AgentHost
import android.content.Context
import android.os.Handler

abstract class UserServiceBase(
    handler: Handler,
    val serviceProvider: UserAgentImpl,
    val profileAgent: AgentHost
) {
    val userState: ProfileManager
    val profileCache: SessionHolder
    val currentUserId: String
    val context: Context

    /**
     * Values are read once at construction; later changes on the provider are not seen here.
     */
    init {
        this.userState = serviceProvider.profileManager
        this.profileCache = serviceProvider.mslStore
        this.currentUserId = userState.getAppPackageName()
        this.context = serviceProvider.context
    }
}
