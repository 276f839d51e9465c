/*
 * Wraps any Optional, whether Present or Absent, and delegates equality and hashing to it.
 * toString renders the companion's prefix, the Optional and a closing parenthesis.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalInput(
    val value: Optional<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalInput) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString() = buildString {
        append(prefix)
        append(value)
        append(')')
    }

    /**
     * The init block runs initStrings(false), so prefix is assigned before the first toString.
     * Passing true assigns the strings twice in a row.
     */
    companion object {
        private lateinit var prefix: String
        private lateinit var valueParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(validate: Boolean) {
            if (validate){
                initStrings(false)
            }

            prefix = StringDecoder3.decode("")
            valueParamName = StringDecoder3.decode("")
        }
    }
}
