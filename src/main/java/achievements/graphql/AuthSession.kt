/*
 * Groups an access token, a profile value and an optional authenticated user into one value
 * object. equals, hashCode and toString all walk the three fields in the same order: token,
 * profile, user. The separators used by toString are filled by initStrings from the companion's
 * init block, which runs on first use of the class.
 */
package achievements.graphql

class AuthSession
    (val accessToken: AccessToken,
     val ngpProfile: Nested,
     val ngpAuthenticatedUser: NgpAuthenticatedUser?) {
    companion object {
        internal lateinit var toStringSeparatorAfterToken: String
        internal lateinit var accessTokenNullMessage: String
        internal lateinit var ngpProfileNullMessage: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparatorAfterProfile: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringSeparatorAfterToken = StringDecoder.decode("")
            toStringSeparatorAfterProfile = StringDecoder.decode("")
            ngpProfileNullMessage = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            accessTokenNullMessage = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthSession) {
            return false
        }
        if (accessToken != other.accessToken) {
            return false
        }
        if (ngpProfile != other.ngpProfile) {
            return false
        }
        if (ngpAuthenticatedUser != other.ngpAuthenticatedUser) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + ngpProfile.hashCode()
        // An absent user contributes 0. For example, with token hash t and profile hash p, the
        // result is 31*(31*t + p) + 0.
        result = 31 * result + (ngpAuthenticatedUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // StringBuilder appends a null user as the text null, so toString never fails on a missing
        // user.
        return StringBuilder(toStringPrefix).append(accessToken).append(toStringSeparatorAfterToken)
            .append(ngpProfile).append(toStringSeparatorAfterProfile)
            .append(ngpAuthenticatedUser).append(')').toString()
    }
}
