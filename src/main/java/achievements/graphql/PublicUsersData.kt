/*
 * Holds an optional list of public user results, in which each entry may itself be null, as
 * Query.Data with value equality on the list.
 */
package achievements.graphql

import com.apollographql.apollo3.api.Query
import util.StringJoiner

class PublicUsersData
(val ngpPublicUsers: List<PublicUserResult?>?) : Query.Data {
    companion object {
        internal lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PublicUsersData) {
            return false
        }
        if (ngpPublicUsers != other.ngpPublicUsers) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0. Otherwise List.hashCode covers each entry, and null entries
        // contribute 0.
        return ngpPublicUsers?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringJoiner.appendAndClose(
            StringBuilder(toStringPrefix),
            ngpPublicUsers, ')')
    }
}
