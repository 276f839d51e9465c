/*
 * Pairs a GraphQL type name with a public-user fragment, with equality, hashing and text form all
 * covering both fields. toString joins a decoded prefix, the type name, a decoded label, the
 * fragment and a closing parenthesis. The companion's init block decodes those strings through
 * StringDecoder2 before first use.
 */
package app.graphql5

class UserNode(
    val typename: String,
    val publicUser: StringAndHolderFragmentData
) {
    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(typename).append(publicUserLabel).append(publicUser).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserNode) return false

        if (typename != other.typename) {
            return false
        }
        if (publicUser != other.publicUser) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A typename hash of 2 and a fragment hash of 7 combine to 31 * 2 + 7 = 69.
        var result = typename.hashCode()
        result = 31 * result + publicUser.hashCode()
        return result
    }

    internal companion object {
        lateinit var publicUserMessage: String

        lateinit var typenameMessage: String

        lateinit var toStringPrefix: String

        lateinit var publicUserLabel: String

        init {
            initStrings()
        }

        fun initStrings(force: Boolean = false) {
            if (force) {
                initStrings(false)
            }
            publicUserMessage = StringDecoder2.decode("")
            typenameMessage = StringDecoder2.decode("")
            toStringPrefix = StringDecoder2.decode("")
            publicUserLabel = StringDecoder2.decode("")
        }
    }
}
