/*
 * Fragment data carrying one non-null string, with equality and hash taken from that string alone.
 * Its toString prints a decoded prefix, the value, then ')'.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class TextData(

    val value: String

    ) : Fragment.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextData) return false

        if (value != other.value) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {

        // value cannot be null, so two TextData objects with equal strings always hash alike.
        var result = value.hashCode()

        return result
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append(prefix)
            append(value)
            append(')')
        }.toString()
    }

    companion object {

        /**
         * Sets prefix once, when the companion is initialized, before any toString call can read
         * it.
         */
        init {

            initStrings(false)
        }

        private lateinit var prefix: String

        @JvmStatic
        fun initStrings(initialize: Boolean) {

            if (initialize) {
                initStrings(false)
            }

            prefix = StringDecoder2.decode("")
        }
    }
}
