package autohandle

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Keeps the auto-generated handles in step with the player: a sign-in prefetches handles, a profile switch picks up
 * the new profile's feature flags.
 */
class AgentStateListener(private val manager: AutoHandleManager, private val userAgent: UserAgent) : UserStatusListener {
    override fun onLogin() = manager.ensureHandlesSet(userAgent, decode(""))

    override fun onProfileChange(success: Boolean) {
        if (success) userAgent.currentProfileGuid?.let { manager.updateProfileFlags(it, false) }
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason?) {}

    companion object {
        /** Holder of the hidden strings of this package: hands its argument back as it is. */
        @JvmStatic fun decode(s: String): String = s
    }
}
