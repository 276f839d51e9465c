/*
 * Wraps one Apollo Optional value so that equality, hashing and printing all go through that
 * value. The companion fills its label strings through StringDecoder3 when the class is first
 * loaded.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalFilter(
    value: Optional.Present<*>
) {
    /**
     * The field is typed Optional<*>, but the constructor accepts only Optional.Present, so every
     * instance holds a present value.
     */
    val value: Optional<*> = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalFilter) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(value)
        append(')')
    }

    companion object {
        private lateinit var paramName: String

        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(invert: Boolean) {
            if (invert) initStrings(false)

            toStringPrefix = StringDecoder3.decode("")

            paramName = StringDecoder3.decode("")
        }
    }
}
