/*
 * Pairs a GraphQL type name with a profile fragment, giving value equality, hashing and a labelled
 * text form over both fields. The companion's init block fills the prefix and label through
 * StringDecoder2, so they are set before toString reads them.
 */
package app.graphql5

class ProfileNode(
    val typename: String,
    val profileFields: DetailsFragmentData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProfileNode) return false

        if (typename != other.typename) {
            return false
        }
        if (profileFields != other.profileFields) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-based fold as the other holders: typename hash 1 and fragment hash 4
        // give 35.
        var result = typename.hashCode()
        result = 31 * result + profileFields.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(toStringPrefix).append(typename)

            .append(profileFieldsLabel)

            .append(profileFields)

            .append(')')

            .toString()

    internal companion object {
        lateinit var profileFieldsMessage: String

        lateinit var profileFieldsLabel: String

        lateinit var toStringPrefix: String

        lateinit var typenameMessage: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            typenameMessage = StringDecoder2.decode("")
            profileFieldsMessage = StringDecoder2.decode("")
            profileFieldsLabel = StringDecoder2.decode("")
            toStringPrefix = StringDecoder2.decode("")
        }
    }
}
