/*
 * Wraps an account id together with its profiles after converting them from graph nodes to
 * UserProfile objects. During construction the converted list is searched for the primary profile,
 * and a small PrimaryProfileInfo is built from that profile's guid and name. The fields are fixed
 * once set, so findPrimaryProfile, if called later, gives the same profile the constructor found.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import app.graphql5.ProfileNode
import app.model.ActionEntryConverter
import profile.PrimaryProfileInfo

/*
 * Wrapper for an account and its profiles
 */
class AccountData(profiles: List<ProfileNode>, accountId: String) {
    val accountId: String

    val primaryProfile: PrimaryProfileInfo?

    val profiles: ArrayList<UserProfile>?

    init {
        this.accountId = accountId
        // The converter may return null, which leaves profiles null and primaryProfile null as
        // well.
        this.profiles = ActionEntryConverter.toActionEntries(profiles)
        // Needs profiles already assigned; findPrimaryProfile reads that field, so the order of
        // these two lines matters.
        this.primaryProfile = this.findPrimaryProfile()?.let {
            PrimaryProfileInfo(it.profileGuid, it.profileName)
        }
    }

    /**
     * Returns the first profile flagged as primary; with two flagged profiles the earlier one
     * wins, and a null or empty list gives null.
     */
    fun findPrimaryProfile(): UserProfile? {
        val list = profiles
        if (list != null && list.isNotEmpty()) {
            for (profile in list) {
                if (profile.isPrimaryProfile) {
                    return profile
                }
            }
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(accountIdPrefix + accountId + primaryProfileSeparator + primaryProfile + "")

        // With a null profiles list, the !! makes toString throw a NullPointerException.
        for (profile in profiles!!) {
            sb.append(profile.toString() + "")
        }

        sb.append(toStringSuffix)
        return sb.toString()
    }

    companion object {
        private lateinit var listParamName: String
        private lateinit var accountIdParamName: String
        private lateinit var accountIdPrefix: String
        private lateinit var primaryProfileSeparator: String
        private lateinit var resultName: String
        private lateinit var toStringSuffix: String

        init {
            initStrings(false)
        }

        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            
            primaryProfileSeparator = NgpConfigData.decode("")
            resultName            = NgpConfigData.decode("")
            listParamName         = NgpConfigData.decode("")
            accountIdPrefix       = NgpConfigData.decode("")
            toStringSuffix        = NgpConfigData.decode("")
            accountIdParamName    = NgpConfigData.decode("")
        }
    }
}
