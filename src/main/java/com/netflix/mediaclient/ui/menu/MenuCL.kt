/*
 * Sends the game menu's client-logging events to the shared Logger: a selection made in the menu,
 * and an error tagged with the play session id given at construction.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status

/** The menu's client logging, within the game's play session. */
class MenuCL(private val gamePlaySessionId: String?) {
    /**
     * Logs the given view as selected with the select command, with the game menu view passed
     * alongside it.
     */
    fun logSelected(view: AppView) {
        Logger.logEvent(Selected(view, AppView.netflixGameMenu, CommandValue.SelectCommand, null))
    }

    fun logError(status: Status, message: String?) {
        val code = status.statusCode
        // Every error is logged as a network error, whatever its status, with the status code's
        // numeric value as text and the session id from construction.
        Logger.logEvent(ErrorOccurred(null, ErrorType.network, ErrorDetails(message, code.value.toString(), true, null, null), gamePlaySessionId))
    }
}
