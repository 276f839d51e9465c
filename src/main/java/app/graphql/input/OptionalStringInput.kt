/*
 * Pairs a present Optional with a string key. The constructor accepts only Optional.Present, but
 * the stored property is typed as the wider Optional. Equality and hashing combine value and then
 * key, and toString renders prefix, value, separator, key and a closing parenthesis.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalStringInput(
    value: Optional.Present<*>,
    val key: String,
) {
    val value: Optional<*> = value

    override fun toString() = buildString {
        append(prefix)
        append(value)
        append(separator)
        append(key)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalStringInput) return false

        if (value != other.value) return false
        if (key != other.key) return false

        return true
    }

    /**
     * Example: a value hash of 7 and a key hash of 3 give 31 * 7 + 3 = 220.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    companion object {
        private lateinit var prefix: String
        private lateinit var separator: String
        private lateinit var valueParamName: String
        private lateinit var keyParamName: String

        /**
         * Assigns all four strings when the class loads, before any instance can be printed.
         */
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
            keyParamName = StringDecoder3.decode("")
            separator = StringDecoder3.decode("")
        }
    }
}
