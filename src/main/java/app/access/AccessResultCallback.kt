/*
 * Turns the outcome of one auth request into an AccessResult and resumes a suspended caller with
 * it. forwardStatus handles a bare failure, mapping network errors to PROFILE_FETCH_REQUIRED and
 * all other errors to ERROR. forwardAuthResult derives a status code from the response, lets an
 * action failure and then a dialog reason override it, and maps its ordinal to an access level.
 * Login state, profile gate and the discovery-menu setting can then replace that level. A
 * Continuation can be resumed only once, so each instance should receive a single forward call.
 */
package app.access

import app.account.StatusMapper2
import app.auth.session.AuthListener
import app.model.ResourceStrings
import app.graphql.input.DiscoveryMenuSetting
import app.settings.ProfileService2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ProfileUtils
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserSessionHolder
import com.netflix.mediaclient.service.user.discoveryMenuSetting
import com.netflix.mediaclient.util.ErrorChecks
import kotlin.coroutines.Continuation

/**
 * [AuthListener] for a single player access request; resumes [continuation] with the resulting [AccessResult].
 *
 * @param requestId Identifier passed on to each [AccessResult].
 */
class AccessResultCallback    (
    private val owner: AccountLogoutHandler,
    val requestId: String?,
    private val continuation: Continuation<AccessResult>,
) : AuthListener {

    /**
     * Shared by all instances; the three codeToken values are compared with a dialog reason to
     * pick a dialog status, the rest only build log messages.
     */
    companion object {
        var logTag: String = EngagementEvent.decode("")!!
        var codeTokenB: String = EngagementEvent.decode("")!!
        var statusPrefix: String = EngagementEvent.decode("")!!
        var codeTokenC: String = EngagementEvent.decode("")!!
        var statusSeparator: String = EngagementEvent.decode("")!!
        var codeTokenA: String = EngagementEvent.decode("")!!
        var resultPrefix: String = EngagementEvent.decode("")!!
    }

    /**
     * @param status [Status] object received in failure. Must not be null.
     */
    override fun forwardStatus(status: Status) {

        val errorCode = status.getStatusCode()
        val accessLevel: AccessLevel
        accessLevel = if (ErrorChecks.isNetworkError(errorCode)) {
            AccessLevel.PROFILE_FETCH_REQUIRED
        } else {
            AccessLevel.ERROR
        }

        Log.debug(logTag, "$statusPrefix$errorCode$statusSeparator$accessLevel")
        val accessResult = AccessResult(accessLevel, status, requestId)

        // Failures are delivered as successful results carrying an error level, so the awaiting
        // caller never sees an exception.
        continuation.resumeWith(Result.success(accessResult))
    }

    /**
     * @param response [ResourceStrings] object received
     * in the [AuthListener]; may be null.
     */
    override fun forwardAuthResult(response: ResourceStrings?) {
        // A null response or null status falls back to NO_STATUS before the overrides below are
        // applied.
        var statusCode = response?.status?.getStatusCode() ?: StatusCode.NO_STATUS

        // A service error overrides the reported status
        response?.actionFailure?.let { e ->
            statusCode = StatusMapper2.fromErrorCode(e.action, e.localizedMessage).code
        }

        // A dialog block overrides the status as well
        response?.reasonFailure?.let { dialog ->
            val dialogCode = dialog.reason
            val dialogMsg = dialog.localizedMessage
            // Runs after the action-failure check, so when a response has both, the dialog's code
            // wins; an unknown reason maps to DIALOG_CODE_OTHER.
            statusCode =
                (if (dialogCode == codeTokenC) {
                    NetflixStatus(StatusCode.DIALOG_CODE_C)
                } else if (dialogCode == codeTokenB) {
                    NetflixStatus(StatusCode.DIALOG_CODE_B)
                } else if (dialogCode == codeTokenA) {
                    NetflixStatus(StatusCode.DIALOG_CODE_A)
                } else {
                    NetflixStatus(StatusCode.DIALOG_CODE_OTHER)
                }).apply {
                    // The message and recoverable flag are set only when the dialog supplies text;
                    // afterwards just the enum code is taken from this status.
                    if (dialogMsg != null) {
                        message = dialogMsg
                        recoverable = true
                    }
                }.code
        }

        // Status codes are matched by their ordinal
        val accessLevel =
            when (statusCode.ordinal) {
                // Matching by ordinal ties these numbers to the enum's declaration order; e.g.
                // ordinal 100 gives PROFILE_GATE, any unlisted ordinal gives GRANTED.
                95,
                96,
                ->
                    AccessLevel.LOGIN_REQUIRED
                100 ->
                    AccessLevel.PROFILE_GATE
                140 ->
                    AccessLevel.ERROR
                else -> AccessLevel.GRANTED
            }

        // Throws ClassCastException if the owner's user agent is not a UserAgentImpl.
        val userAgent = owner.userAgent as UserAgentImpl
        val userSession = userAgent.profileManager

        // The level from the ordinal is used only for a logged-in user whose profile needs no
        // gate; otherwise PROFILE_GATE is returned, so a logged-out user with ordinal 140 still
        // gets PROFILE_GATE, not ERROR.
        val accessResult =
            if (userSession.getUserState() == UserAgent.UserState.LOGGED_IN && !ProfileUtils.requiresProfileGate(
                    userSession.currentProfile
                )
            ) {
                val sessionHolder = owner.profileManager
                // When the holder is not enabled, the discovery-menu setting can replace the level
                // with PROFILE_GATE_MENU or HOME_MENU.
                if (!sessionHolder.enabled &&
                    (sessionHolder.sessionStore as ProfileService2).settings.value.getSettings().discoveryMenuSetting == DiscoveryMenuSetting.DISCOVERY_PROFILE_GATE_PRE_PLAY
                ) {
                    AccessResult(AccessLevel.PROFILE_GATE_MENU, NetflixStatus(statusCode), requestId, userAgent.profileManager.getProfileGateReason())
                } else if (!sessionHolder.enabled &&
                    (sessionHolder.sessionStore as ProfileService2).settings.value.getSettings().discoveryMenuSetting == DiscoveryMenuSetting.DISCOVERY_HOME_PRE_PLAY
                ) {
                    AccessResult(AccessLevel.HOME_MENU, NetflixStatus(statusCode), requestId, userAgent.profileManager.getProfileGateReason())
                } else {
                    // The only logged-in branch that keeps the ordinal-derived level and omits the
                    // profile gate reason.
                    AccessResult(accessLevel, NetflixStatus(statusCode), requestId)
                }
            } else {
                AccessResult(AccessLevel.PROFILE_GATE, NetflixStatus(statusCode), requestId, userAgent.profileManager.getProfileGateReason())
            }

        Log.debug(logTag, "$resultPrefix$accessResult")
        continuation.resumeWith(Result.success(accessResult))
    }
}
