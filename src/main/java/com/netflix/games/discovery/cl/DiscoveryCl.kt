/*
 * Declares the logging contract for game discovery: plain messages, error reports, selection,
 * presentation and cross-platform events, plus creating session ids and clearing presented-event
 * state.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo

interface DiscoveryCl {
    fun logMessage(
        message: String,
        cause: Throwable? = null,
    )

    fun logSelected(
        view: AppView,
        commandValue: CommandValue,
    )

    fun logPresented(
        gameTrackingInfo: TrackingInfo,
    )

    fun logBoxArtSelect(
        trackingInfo: TrackingInfo,
    )

    fun reportError(
        errorMessage: String,
        cause: Throwable? = null,
    )

    fun logCrossPlatform(
        from: String,
        trackingInfo: TrackingInfo,
    )

    fun newSessionId(): String

    /**
     * Resets the state an implementation uses to suppress repeated presented events.
     */
    fun clearPresented()
}
