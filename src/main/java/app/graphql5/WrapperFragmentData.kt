/*
 * Fragment data that wraps a single nullable KeyedUrl. equals and hashCode follow the inner value,
 * with null hashing as 0. toString appends the inner value after a prefix that initStrings sets on
 * class load.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class WrapperFragmentData(
  @JvmField val inner: KeyedUrl?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrapperFragmentData) return false
        if (inner != other.inner) return false
        return true
    }
    override fun hashCode(): Int {
        var _h = inner?.hashCode() ?: 0
        return _h
    }
    override fun toString(): String = StringBuilder(toStringPrefix).apply {
        append(inner); append(')')
    }.toString()
    companion object {
        private lateinit var toStringPrefix: String
        // Loads the string constants of this class.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)
            // toStringPrefix is lateinit, so this assignment must run before toString; the init
            // block below makes sure it does.
            toStringPrefix = StringDecoder.decode("");
        }
        init {initStrings(false)}
    }
}
