/*
 * Defines the client-logging calls for the Netflix access button and one implementation that sends
 * each call as a single event through Logger. Show and hide requests are told apart by their
 * command, and screen events are logged against the netflixGameUi view.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** The client logging of the SDK's screens: the game's requests for the access button and the button's use. */
interface SdkUICL {
    fun logShowNetflixAccessButtonApi()

    fun logHideNetflixAccessButtonApi()

    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)

    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonSelected()
}

object SdkUICLImpl : SdkUICL {
    override fun logShowNetflixAccessButtonApi() {
        // A show request is logged as SelectCommand and a hide as BackCommand, both with the
        // current game play session id.
        Logger.logEvent(NetflixAccessButtonRequest(CommandValue.SelectCommand, NetflixPlatformProvider.getGamePlaySessionId()))
    }

    override fun logHideNetflixAccessButtonApi() {
        Logger.logEvent(NetflixAccessButtonRequest(CommandValue.BackCommand, NetflixPlatformProvider.getGamePlaySessionId()))
    }

    override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
        // Unlike the requests above, the session id here comes from the caller and may be null.
        Logger.logEvent(ErrorOccurred(null, ErrorType.applicationNG, ErrorDetails(message, null, false, null, null), gamePlaySessionId))
    }

    override fun logNetflixAccessButtonPresented() {
        Logger.logEvent(Presented(AppView.netflixGameUi, false, null))
    }

    override fun logNetflixAccessButtonSelected() {
        Logger.logEvent(Selected(AppView.netflixGameUi, null, CommandValue.SelectCommand, null))
    }
}
