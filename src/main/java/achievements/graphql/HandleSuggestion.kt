package achievements.graphql

class HandleSuggestion(
    val typename: String,
    val suggestedHandle: LabelCount?,
    val handleSuggestionsPoolExhaustedError: NonNullStringHolder?,
    val suggestHandleThrottledError: StringValue?) {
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
        if (typename != other.typename) {
            return false
        }
        if (suggestedHandle != other.suggestedHandle) {
            return false
        }
        if (handleSuggestionsPoolExhaustedError != other.handleSuggestionsPoolExhaustedError) {
            return false
        }
        if (suggestHandleThrottledError != other.suggestHandleThrottledError) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (suggestedHandle?.hashCode() ?: 0)
        result = 31 * result + (handleSuggestionsPoolExhaustedError?.hashCode() ?: 0)
        result = 31 * result + (suggestHandleThrottledError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(typename).append(toStringSeparatorAfterTypename)
            .append(suggestedHandle).append(toStringSeparatorAfterSuggested)
            .append(handleSuggestionsPoolExhaustedError).append(toStringSeparatorBeforeError)
            .append(suggestHandleThrottledError).append(')').toString()
    }
}
