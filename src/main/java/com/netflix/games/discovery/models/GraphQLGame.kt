/*
 * Pairs a game's GraphQL list fragment with its id, navigation actions and tracking info, and
 * copies selected fragment fields into properties at construction. Those properties are computed
 * once from gameDetails. Because they are declared in the body, they take no part in equals,
 * hashCode or toString, which use only the constructor values. The toString labels come from
 * companion fields filled through xorDecode.
 */
package com.netflix.games.discovery.models

import app.graphql5.DisplayNameValue
import app.graphql5.LinkTarget
import app.graphql5.ListFragmentData
import app.graphql5.PinotNavigateActions

/**
 * Represents an individual game from the GraphQL API.
 */
data class GraphQLGame(
    val gameDetails: ListFragmentData,
    val id: String?,

    val metadata: PinotNavigateActions?,

    val trackingInfo: GameTrackingInfo,
) {

    // Values taken from gameDetails when the game is created
    val rating: Int = gameDetails.count
    val title: String? = gameDetails.title
    /**
     * A null subtitle becomes an empty description.
     */
    val description: String = gameDetails.subtitle ?: ""
    /**
     * Null when items is null or empty, or when its first element is not a DisplayNameValue.
     */
    val firstImageUrl: String? = (gameDetails.items?.firstOrNull() as? DisplayNameValue)?.displayName
    /**
     * Always the same value as id.
     */
    val gameId: String? = id
    val images: LinkTarget? = gameDetails.meta.payload

    override fun toString(): String =
        "$toStringPrefix$gameDetails$idLabel$id$artworkLabel$metadata$trackingLabel$trackingInfo)"

    companion object {
        private lateinit var gameDetailsNullMessage: String

        private lateinit var toStringPrefix: String
        private lateinit var artworkLabel: String
        private lateinit var trackingLabel: String

        private lateinit var idLabel: String

        private lateinit var trackingInfoNullMessage: String

        @JvmStatic
        fun initStrings(reset: Boolean) {
            // With reset true, the assignments run twice and the result is the same as a single
            // call.
            if (reset) {
                initStrings(reset = false)
            }

            gameDetailsNullMessage = ("").xorDecode()

            toStringPrefix = ("").xorDecode()
            artworkLabel = ("").xorDecode()
            trackingLabel = ("").xorDecode()

            idLabel = ("").xorDecode()

            trackingInfoNullMessage = ("").xorDecode()
        }

        init {
            initStrings(reset = false)
        }
    }
}
