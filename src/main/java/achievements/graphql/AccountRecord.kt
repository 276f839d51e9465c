/*
 * Holds a GraphQL result object made of a type name and a ListData payload, with value equality
 * over both fields and a text form closed by ')'. The companion's init block fills the text
 * constants through initStrings when the class is first loaded, so toString can read them from the
 * first instance on.
 */
package achievements.graphql

import app.graphql5.ListData

class AccountRecord
(val __typename: String, val accountFields: ListData) {
    companion object {
        internal lateinit var typenameNullMessage: String
        internal lateinit var accountFieldsNullMessage: String
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            // When workCase is true, the false path runs first and the same assignments then run
            // again, so either argument leaves all four fields set.
            if (workCase) {
                initStrings(false)
            }
            typenameNullMessage = StringDecoder.decode("")
            accountFieldsNullMessage = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AccountRecord) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (accountFields != other.accountFields) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + accountFields.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator)
            .append(accountFields).append(')').toString()
    }
}
