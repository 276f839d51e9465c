/*
 * Wraps an optional EntityConnectionWrapper as fragment data. Equality and hashing are delegated
 * to the payload, with a hash of 0 when it is null. toString puts the payload between a loaded
 * prefix and a closing parenthesis.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class PayloadData(
    val payload: EntityConnectionWrapper?,
) : Fragment.Data {
    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(payload)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadData) return false
        if (this.payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        return payload?.hashCode() ?: 0
    }

    companion object {
        private lateinit var toStringPrefix: String

        // Loads the encoded string used by toString.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) initStrings(false)
            toStringPrefix = StringsData.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
