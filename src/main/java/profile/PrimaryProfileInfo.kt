package profile

import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.util.JsonUtils

/** The account's primary profile, kept as the account's owner; [toString] is the JSON it is stored as. */
class PrimaryProfileInfo(val profileGuid: String?, val profileName: String?) : User {
    override fun getUserGuid(): String? = profileGuid

    override fun toString(): String = JsonUtils.gson.toJson(this)

    companion object {
        /** The owner read back from what [toString] stored. */
        @JvmStatic
        fun fromJson(json: String): PrimaryProfileInfo = JsonUtils.gson.fromJson(json, PrimaryProfileInfo::class.java)
    }
}
