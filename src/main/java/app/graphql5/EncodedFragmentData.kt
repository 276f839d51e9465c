/*
 * Fragment data that pairs a label and a non-null value of any type with an EncodedData. equals
 * compares all three fields, and hashCode combines them in the same order, so equal objects hash
 * alike. toString joins the fields with separator strings that initStrings sets in the companion
 * when the class loads.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class EncodedFragmentData(
  @JvmField val label: String,
  @JvmField val value: Any,
  @JvmField val encodedData: EncodedData
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncodedFragmentData) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (encodedData != other.encodedData) return false
        return true
    }
    override fun hashCode(): Int {
        // Example: field hashes 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
        var _h = label.hashCode()
        _h = 31*_h + value.hashCode()
        _h = 31*_h + encodedData.hashCode()
        return _h
    }
    override fun toString(): String = StringBuilder(toStringPrefix).apply {
        append(label); append(separatorAfterA); append(value); append(separatorAfterB); append(encodedData); append(')')
    }.toString()
    companion object {
        private lateinit var paramNameA: String
        private lateinit var paramNameB: String
        private lateinit var paramNameC: String
        private lateinit var separatorAfterB: String
        private lateinit var separatorAfterA: String
        private lateinit var toStringPrefix: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            // toString reads these lateinit strings and would throw if they were unset, so all of
            // them must be assigned here.
            separatorAfterB = StringDecoder.decode(""); paramNameA = StringDecoder.decode(""); paramNameC = StringDecoder.decode(""); paramNameB = StringDecoder.decode(""); separatorAfterA = StringDecoder.decode(""); toStringPrefix = StringDecoder.decode("");
        }
        init {initStrings(false)}
    }
}
