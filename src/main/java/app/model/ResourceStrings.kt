package app.model

import com.netflix.mediaclient.android.app.Status

/**
 * The access check's answer: the renewed tokens and, when access is refused, the action the player is sent to or
 * the game limit that was reached.
 */
class ResourceStrings(
    @JvmField val authToken: String?,
    @JvmField val gamerAccessToken: String?,
    @JvmField val actionFailure: ActionFailure?,
    @JvmField val reasonFailure: ReasonFailure?,
    @JvmField val status: Status? = null,
)
