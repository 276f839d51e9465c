package com.netflix.games.player.access

/** Hears the player's access change and the SDK's UI come and go. */
interface EventHandler {
    fun onPlayerAccessChanged(event: PlayerAccessEvent)

    fun onNetflixUiShown()

    fun onNetflixUiHidden()
}
