/*
 * Combines a type name with three optional branches: a suggested handle, a pool-exhausted error
 * and a throttled error. Nothing here checks how many branches are set. equals and hashCode
 * compare and mix all four fields in declaration order. toString prints them in that same order
 * between its prefix and the closing ')', with separators set by initStrings when the class loads.
 */
package achievements.graphql

class HandleSuggestion(
    val __typename: String,
    val onNGPPlayer_SuggestedHandle: LabelCount?,
    val onNGPPlayer_HandleSuggestionsPoolExhaustedError: NonNullStringHolder?,
    val onNGPPlayer_SuggestHandleThottledError: StringValue?) {
    companion object {
        internal lateinit var toStringSeparatorBeforeError: String
        internal lateinit var toStringSeparatorAfterTypename: String
        internal lateinit var toStringSeparatorAfterSuggested: String
        internal lateinit var toStringPrefix: String
        internal lateinit var typenameNullMessage: String

        init {
            initStrings(false)
        }

        // Decodes this class's string constants
        @JvmStatic
        fun initStrings(workCase: Boolean) {
            if (workCase) {
                initStrings(false)
            }
            typenameNullMessage = StringDecoder.decode("")
            toStringSeparatorAfterSuggested = StringDecoder.decode("")
            toStringSeparatorAfterTypename = StringDecoder.decode("")
            toStringSeparatorBeforeError = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HandleSuggestion) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (onNGPPlayer_SuggestedHandle != other.onNGPPlayer_SuggestedHandle) {
            return false
        }
        if (onNGPPlayer_HandleSuggestionsPoolExhaustedError != other.onNGPPlayer_HandleSuggestionsPoolExhaustedError) {
            return false
        }
        if (onNGPPlayer_SuggestHandleThottledError != other.onNGPPlayer_SuggestHandleThottledError) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Each absent branch adds 0 before the next multiply. For example, with only the suggested
        // handle set, the result is 31*(31*(31*h + s) + 0) + 0, where h is the type name hash and
        // s the suggestion hash.
        result = 31 * result + (onNGPPlayer_SuggestedHandle?.hashCode() ?: 0)
        result = 31 * result + (onNGPPlayer_HandleSuggestionsPoolExhaustedError?.hashCode() ?: 0)
        result = 31 * result + (onNGPPlayer_SuggestHandleThottledError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null branches are appended as the text null, so every branch keeps its slot in the
        // output whether set or not.
        return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparatorAfterTypename)
            .append(onNGPPlayer_SuggestedHandle).append(toStringSeparatorAfterSuggested)
            .append(onNGPPlayer_HandleSuggestionsPoolExhaustedError).append(toStringSeparatorBeforeError)
            .append(onNGPPlayer_SuggestHandleThottledError).append(')').toString()
    }
}
