package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback

/** The game's view of its player's access: the access check, the authorization code, events and the access UI. */
interface AccessApi {
    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    fun getPlayerAuthorizationCode(callback: Callback<String>)

    fun registerEventHandler(handler: EventHandler)

    fun unregisterEventHandler(handler: EventHandler)

    fun showNetflixAccessButton(activity: Activity)

    fun hideNetflixAccessButton(activity: Activity)

    fun showNetflixAccessUIIfNecessary()
}
