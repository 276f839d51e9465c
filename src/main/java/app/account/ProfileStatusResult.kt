/*
 * Pairs a status with optional profile data and an optional user-facing message.
 */
package app.account

import com.netflix.mediaclient.android.app.Status

data class ProfileStatusResult(
    val status: Status,
    val profileInfo: ProfileInfo?,
    val localizedMessage: String? = null
)
