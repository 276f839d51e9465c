/*
 * Implements DiscoveryCl by sending each event to the static Logger as a Selected, Presented,
 * ErrorOccurred or CrossPlatformSharedMetadata event, and plain messages to Log.error. A set of
 * TrackingInfo values already logged makes logPresented emit at most one Presented event per equal
 * value, until clearPresented empties the set. The file also defines decodeString. It builds a
 * shared key table on first use and XORs each character of a string with the table entry at the
 * same position. Its results supply the error texts and the log tag.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import logging.LogTagBase

class DiscoveryClImpl : DiscoveryCl {
    /**
     * Membership follows TrackingInfo equality, so two GameTrackingInfo instances with the same
     * fields count as one entry.
     */
    private val seenTrackingInfo = mutableSetOf<TrackingInfo>()
    val presentedEventLogged = AtomicBoolean(false)

    override fun logMessage(
        message: String,
        cause: Throwable?,
    ) {
        // String templates convert the cause with toString, so a null cause shows up as the text
        // null.
        Log.error(logTag, "$message $cause")
    }

    override fun logSelected(
        view: AppView,
        commandValue: CommandValue,
    ) {
        Logger.logEvent(Selected(view, null, commandValue, null))
    }

    override fun logPresented(
        gameTrackingInfo: TrackingInfo,
    ) {
        // add returns false for a value already in the set, so a repeated call logs nothing; the
        // event is tagged with the boxArt view.
        if (seenTrackingInfo.add(gameTrackingInfo)) {
            Logger.logEvent(
                Presented(AppView.boxArt, false, gameTrackingInfo)
            )
        }
    }

    override fun logBoxArtSelect(
        trackingInfo: TrackingInfo
    ) {
        Logger.logEvent(
            Selected(
                AppView.boxArt,
                null,
                CommandValue.SelectCommand,
                trackingInfo
            )
        )
    }

    override fun reportError(
        errorMessage: String,
        cause: Throwable?,
    ) {
        // The error text is a fixed decoded prefix followed by the caller's message. The detail
        // message falls back to a decoded default when cause is null or has no message.
        val errorText = ("").decodeString() + errorMessage
        val message = cause?.message ?: ("").decodeString()
        // Every error is reported with the network error type and the current game play session id
        // from NetflixPlatformProvider.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.network,
                ErrorDetails(message, message, true, errorText, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    override fun logCrossPlatform(
        from: String,
        trackingInfo: TrackingInfo,
    ) {
        Logger.logEvent(
            CrossPlatformSharedMetadata(from, trackingInfo)
        )
    }

    override fun newSessionId(): String {
        // Each call returns a fresh random UUID string and stores nothing.
        return UUID.randomUUID().toString()
    }

    override fun clearPresented() {
        // After this, logPresented logs again for values it has already seen.
        seenTrackingInfo.clear()
    }

    companion object : LogTagBase(("").decodeString())
}

var decodeKeyTable: CharArray? = null

/**
 * Decodes an obfuscated string by XOR-ing it with a lazily generated key table.
 */
fun String.decodeString(): String {
    // The table is built on the first call and then reused by every later call.
    if (decodeKeyTable == null) {
        decodeKeyTable = CharArray(32767)
        var x0 = 3
        for (index in 0 until 32767) {
            // Each entry is derived from the previous one and its index, and the modulo keeps
            // every entry between 0 and 62.
            x0 = (x0 + (x0 xor index) + 22) % 63
            decodeKeyTable!![index] = x0.toChar()
        }
    }
    val ans = CharArray(this.length)
    val ca = this.toCharArray()
    // The input must be no longer than 32767 characters, the size of the table.
    for (idx in this.indices) {
        ans[idx] = (ca[idx].code xor decodeKeyTable!![idx].code).toChar()
    }
    return ans.concatToString()
}
