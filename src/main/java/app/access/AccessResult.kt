package app.access

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/** The outcome of an access check; [cached] when it was decided offline from the stored token. */
data class AccessResult(
    val type: AccessLevel,
    val status: Status,
    val message: String? = null,
    val profileGateReason: ProfileGateReason? = null,
    val cached: Boolean = false,
)
