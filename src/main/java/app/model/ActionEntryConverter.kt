/*
 * Converts ProfileNode items into ActionEntry objects and returns them as a list of UserProfile.
 */
package app.model

import app.actions.ActionEntry
import app.graphql5.ProfileNode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

abstract class ActionEntryConverter {
    companion object {
        internal lateinit var listParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }


            listParamName = ModelStringDecoder.decode("")
        }

        @JvmStatic
        fun toActionEntries(src: List<ProfileNode>): ArrayList<UserProfile> {
            val converted = ArrayList<UserProfile>()
            for (node in src) {
                val actionEntry = ActionEntry(node.profileFields)

                converted.add(actionEntry)
            }
            return converted
        }
    }
}
