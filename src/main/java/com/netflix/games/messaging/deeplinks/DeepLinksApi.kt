package com.netflix.games.messaging.deeplinks

/** The deep links the game hands the SDK: [processedByGame] tells whether the game already acted on the link. */
interface DeepLinksApi {
    fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)
}
