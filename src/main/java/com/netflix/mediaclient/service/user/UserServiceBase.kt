package com.netflix.mediaclient.service.user

import agent.RequestContext
import android.content.Context
import android.os.Handler

abstract class UserServiceBase(
    handler: Handler,
    val serviceProvider: UserAgentImpl,
    val profileAgent: RequestContext
) {
    val userState: ProfileManager
    val profileCache: SessionHolder
    val currentUserId: String
    val context: Context

    init {
        this.userState = serviceProvider.getSession()
        this.profileCache = serviceProvider.getMslStore()
        this.currentUserId = userState.getAppPackageName()
        this.context = serviceProvider.getContext()
    }
}
