/*
 * Holds an alias, a name and an Optional arguments value, with structural equality over all three
 * and a text form built from strings that the companion sets when the class loads. The companion's
 * init calls initStrings(false), so those strings are assigned before any toString call.
 * initStrings(true) first calls itself with false and then assigns the same strings again.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class FieldSelection(
    val alias: String,
    val name: String,
    val arguments: Optional<*>,
) {
    companion object {
        private lateinit var openPrefix: String

        private lateinit var closePrefix: String

        private lateinit var aliasParamName: String

        private lateinit var nameParamName: String

        private lateinit var nameSeparator: String

        private lateinit var argumentsParamName: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(validate: Boolean) {
            if (validate){
                initStrings(false)
            }

            openPrefix = StringDecoder3.decode("")
            closePrefix = StringDecoder3.decode("")
            aliasParamName = StringDecoder3.decode("")
            nameSeparator = StringDecoder3.decode("")
            nameParamName = StringDecoder3.decode("")
            argumentsParamName = StringDecoder3.decode("")
        }
    }

    /**
     * Hashes alias, name and arguments with a multiplier of 31, in the same order that equals
     * compares them, so equal selections always hash equally.
     */
    override fun hashCode(): Int {
        var result = alias.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + arguments.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldSelection) return false

        if (alias != other.alias) return false
        if (name != other.name) return false
        if (arguments != other.arguments) return false

        return true
    }

    /**
     * Appends openPrefix, alias, nameSeparator, name, closePrefix and arguments in that order,
     * then a literal closing parenthesis.
     */
    override fun toString() = buildString {
        append(openPrefix)
        append(alias)
        append(nameSeparator)
        append(name)
        append(closePrefix)
        append(arguments)
        append(')')
    }
}
