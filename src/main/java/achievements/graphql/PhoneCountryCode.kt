/*
 * Describes a dialling entry with an optional prefix, a required code and an optional name,
 * compared by all three fields and printed in that order.
 */
package achievements.graphql

import util.HashCombiner2

class PhoneCountryCode
    (val phoneCodePrefix: String?, val code: String, val name: NgpName?) {
    companion object {
        internal lateinit var toStringSeparatorAfterPrefix: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparatorBeforeName: String
        internal lateinit var codeNullMessage: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            toStringSeparatorAfterPrefix = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            toStringSeparatorBeforeName = StringDecoder.decode("")
            codeNullMessage = StringDecoder.decode("")
        }
    }

    override fun hashCode(): Int {
        // The prefix hash is multiplied by 31 before the code is folded in through
        // HashCombiner2.combine. A null prefix starts the value from 0.
        var result = (phoneCodePrefix?.hashCode() ?: 0) * 31
        result = HashCombiner2.combine(code, result, 31)
        // The name hash is added without another multiply by 31, and a null name adds nothing. The
        // same three fields drive both equals and hashCode, so equal entries still hash alike.
        result = result + (name?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhoneCountryCode) {
            return false
        }
        if (phoneCodePrefix != other.phoneCodePrefix) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(phoneCodePrefix)
            .append(toStringSeparatorAfterPrefix).append(code)
            .append(toStringSeparatorBeforeName).append(name).append(')').toString()
    }
}
