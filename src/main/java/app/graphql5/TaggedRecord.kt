/*
 * Fragment data made of two integers, a non-null payload of any type and a UserNode. All four
 * fields feed equals, hashCode and toString. The labels used by toString are decoded once through
 * StringsData when the companion initializes.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

import util.HashCombiner2

class TaggedRecord(val key: Int, val version: Int, val payload: Any, val user: UserNode) : Fragment.Data {

    companion object {
        @JvmStatic
        fun initStrings(isNew: Boolean) {
            if (isNew) initStrings(false)
            payloadLabel = StringsData.decode("")
            userLabel = StringsData.decode("")
            versionLabel = StringsData.decode("")
            openLabel = StringsData.decode("")
            payloadNullMessage = StringsData.decode("")
            userNullMessage = StringsData.decode("")
        }

        init {
            initStrings(false)
        }

        private lateinit var versionLabel: String
        private lateinit var payloadNullMessage: String
        private lateinit var userNullMessage: String
        private lateinit var payloadLabel: String
        private lateinit var userLabel: String
        private lateinit var openLabel: String
    }

    override fun hashCode(): Int {
        // Mixes the fields in a fixed order: key times 31, then version through
        // HashCombiner2.combine, then payload added and the sum multiplied by 31, then the user's
        // hash added. payload and user are non-null, so no null checks are needed.
        var result = key.hashCode() * 31
        result = HashCombiner2.combine(version, result, 31)
        result = (payload.hashCode() + result) * 31
        return user.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggedRecord) return false

        if (key != other.key) return false
        if (version != other.version) return false
        // payload is compared with its own equals, so equality depends on whatever runtime type it
        // holds.
        if (payload != other.payload) return false
        if (user != other.user) return false

        return true
    }

    override fun toString(): String {
        // The text order is openLabel, key, versionLabel, version, payloadLabel, payload,
        // userLabel, user and ')'.
        val sb = StringBuilder(openLabel)
        sb.append(key)
        sb.append(versionLabel)
        sb.append(version)
        sb.append(payloadLabel)
        sb.append(payload)
        sb.append(userLabel)
        sb.append(user)
        sb.append(')')
        val result = sb.toString()
        return result
    }
}
