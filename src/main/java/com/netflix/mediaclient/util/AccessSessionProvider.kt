package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** The access session that a web page opened from the SDK is told of: the game-play session's id, when there is one. */
object AccessSessionProvider {
    @JvmStatic
    fun getAccessValue(context: Context): String? = NetflixPlatformProvider.getGamePlaySessionId()
}
