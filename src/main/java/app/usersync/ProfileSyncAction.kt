package app.usersync

import app.agent.AgentProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserCallbackAdapter

/** The start-up sync of a profile that has no credentials of its own yet: selects it again through the server. */
class ProfileSyncAction(container: AgentProvider, private val profileGuid: String?) : AccountSyncAction(container) {
    override fun execute() {
        userAgent.selectProfile(profileGuid, null, object : UserCallbackAdapter() {
            override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, message: String?) {
                listener?.onLogoutRequestDone(message, status)
            }
        })
    }
}
