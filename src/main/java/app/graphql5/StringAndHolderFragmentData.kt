/*
 * Holds a required name and an optional detail reference from a GraphQL fragment result, comparing
 * both in equals and combining both in hashCode; toString joins them with a prefix and a separator
 * that the companion sets up.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class StringAndHolderFragmentData(
        val name: String,
        val detail: NodeRef?
) : Fragment.Data {
    override fun equals(other: Any?) = this === other || other is StringAndHolderFragmentData &&
            name == other.name && detail == other.detail

    /**
     * A null detail counts as 0, so for example a holder whose detail is null hashes to
     * name.hashCode() * 31.
     */
    override fun hashCode() = name.hashCode() * 31 + (detail?.hashCode() ?: 0)

    override fun toString(): String {
        val builder = StringBuilder(prefixText)
        builder.append(name)
        builder.append(separatorAB)
        builder.append(detail)
        builder.append(')')
        return builder.toString()
    }

    companion object{
        private lateinit var prefixText: String
        private lateinit var separatorAB: String
        internal lateinit var nullMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            separatorAB = StringsData.decode("")
            nullMessage = StringsData.decode("")
            prefixText = StringsData.decode("")
        }

    }
}
