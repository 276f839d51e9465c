/*
 * Fragment data with a required type name and two nullable nested parts, UnlockRecord and
 * HiddenFlag. equals, hashCode and toString all cover the three fields in the same order. toString
 * joins them with separator strings that initStrings sets in the companion on class load.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class FragmentData(
  @JvmField val typename: String,
  @JvmField val nestedData: UnlockRecord?,
  @JvmField val nestedInfo: HiddenFlag?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentData) return false
        if (typename != other.typename) return false
        if (nestedData != other.nestedData) return false
        if (nestedInfo != other.nestedInfo) return false
        return true
    }
    override fun hashCode(): Int {
        var _h = typename.hashCode()
        // A null part counts as 0, so a FragmentData with both parts null hashes as 31*31 times
        // the type-name hash.
        _h = 31*_h + (nestedData?.hashCode() ?: 0)
        _h = 31*_h + (nestedInfo?.hashCode() ?: 0)
        return _h
    }
    override fun toString(): String = StringBuilder(toStringPrefix).apply {
        // StringBuilder.append writes a null part as the text null.
        append(typename); append(separatorAfterTypename); append(nestedData); append(separatorAfterNested); append(nestedInfo); append(')')
    }.toString()
    companion object {
        private lateinit var paramNameTypename: String
        private lateinit var toStringPrefix: String
        private lateinit var separatorAfterNested: String
        private lateinit var separatorAfterTypename: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            paramNameTypename = StringDecoder.decode(""); toStringPrefix = StringDecoder.decode(""); separatorAfterNested = StringDecoder.decode(""); separatorAfterTypename = StringDecoder.decode("");
        }
        init {initStrings(false)}
    }
}
