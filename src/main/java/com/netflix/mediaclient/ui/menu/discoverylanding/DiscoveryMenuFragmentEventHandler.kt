/*
 * Defines how the discovery menu reports user actions: one handleEvent method that takes a sealed
 * Event. Events that carry data are data classes, and each one's toString joins decoded text
 * pieces with its fields. The other events are parameterless objects. Each data class's private
 * companion fills its own pieces when the class loads by calling CurrentGame.decodeString, so all
 * of them share CurrentGame's key table. Because Event is sealed, a when over it can be exhaustive
 * only by covering every case listed here.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData.PageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

interface DiscoveryMenuFragmentEventHandler {
    /**
     * Every event arrives through this one method; FakeDiscoveryMenuFragmentEventHandler
     * implements it as a no-op.
     */
    fun handleEvent(event: Event)
    sealed interface Event {
        // expanded is part of equality, so OpenContinueToPlay(true) and OpenContinueToPlay(false)
        // are distinct events.
        data class OpenContinueToPlay(val expanded: Boolean) : Event {
            override fun toString(): String {
                return buildString {
                    append(toStringPrefix)
                    append(expanded)
                    append(')')
                }
            }

            private companion object {
                /**
                 * Companion initialization happens when OpenContinueToPlay is first loaded, before
                 * any instance exists, so toStringPrefix is always set by the time toString runs.
                 */
                init {
                    initStrings(false)
                }

                private lateinit var toStringPrefix: String
                fun initStrings(whatTheFuck: Boolean) {
                    if (whatTheFuck) {
                        initStrings(false)
                    }
                    toStringPrefix = CurrentGame.decodeString("")
                }
            }
        }
        // These singletons carry no data; each compares equal only to itself, so handlers can
        // match them by identity.
        object OpenSignOut : Event
        object OpenGameHandle : Event
        object OpenProfileSelector : Event
        object OpenAchievements : Event
        object OpenAccountSetting : Event
        object OpenHelp : Event
        object OpenContinueToPlayImpression : Event
        object OpenCommunityGuidelines : Event

        // Carries the page to fetch more of; equality and hashCode follow PageData's own.
        data class FetchMoreSection(val data: PageData) : Event {
            override fun toString(): String {
                return buildString {
                    append(toStringPrefix)
                    append(data)
                    append(')')
                }
            }

            private companion object {
                /**
                 * Sets both strings when this event class first loads; toString reads only
                 * toStringPrefix.
                 */
                init {
                    initStrings(false)
                }

                private lateinit var nullDataMessage: String
                private lateinit var toStringPrefix: String
                fun initStrings(whatTheFuck: Boolean) {
                    if (whatTheFuck) {
                        initStrings(false)
                    }
                    nullDataMessage = CurrentGame.decodeString("")
                    toStringPrefix = CurrentGame.decodeString("")
                }
            }
        }

        // Targets a single section rather than a whole page, and holds the
        // ServerElementSectionData it was built with.
        data class FetchMoreGamesForSection(val data: ServerElementSectionData) : Event {
            override fun toString(): String {
                return buildString {
                    append(toStringPrefix)
                    append(data)
                    append(')')
                }
            }

            private companion object {
                init {
                    initStrings(false)
                }

                private lateinit var nullDataMessage: String
                private lateinit var toStringPrefix: String
                fun initStrings(whatTheFuck: Boolean) {
                    if (whatTheFuck) {
                        initStrings(false)
                    }
                    toStringPrefix = CurrentGame.decodeString("")
                    nullDataMessage = CurrentGame.decodeString("")
                }
            }
        }

        // Holds the Context as given; toString appends the context's own string form between the
        // decoded prefix and middle pieces.
        data class EntityClicked(val game: ServerElementEntityData, val context: Context) : Event {
            override fun toString(): String {
                return buildString {
                    append(toStringPrefix)
                    append(game)
                    append(toStringMiddle)
                    append(context)
                    append(')')
                }
            }

            private companion object {
                /**
                 * Fills all four strings at class load, in a different order from their
                 * declarations; the order does not matter because each assignment is independent.
                 */
                init {
                    initStrings(false)
                }

                private lateinit var nullGameMessage: String
                private lateinit var nullContextMessage: String
                private lateinit var toStringMiddle: String
                private lateinit var toStringPrefix: String
                fun initStrings(whatTheFuck: Boolean) {
                    if (whatTheFuck) {
                        initStrings(false)
                    }
                    nullContextMessage = CurrentGame.decodeString("")
                    nullGameMessage = CurrentGame.decodeString("")
                    toStringMiddle = CurrentGame.decodeString("")
                    toStringPrefix = CurrentGame.decodeString("")
                }
            }
        }

        // Like EntityClicked but without a Context, so two impressions for equal entities compare
        // equal.
        data class EntityImpression(val game: ServerElementEntityData) : Event {
            override fun toString(): String {
                return buildString {
                    append(toStringPrefix)
                    append(game)
                    append(')')
                }
            }

            private companion object {
                init {
                    initStrings(false)
                }

                private lateinit var nullGameMessage: String
                private lateinit var toStringPrefix: String
                fun initStrings(whatTheFuck: Boolean) {
                    if (whatTheFuck) {
                        initStrings(false)
                    }
                    nullGameMessage = CurrentGame.decodeString("")
                    toStringPrefix = CurrentGame.decodeString("")
                }
            }
        }
    }
}
