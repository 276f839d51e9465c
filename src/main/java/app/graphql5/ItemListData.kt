/*
 * Fragment data made of a nullable name, a nullable owner and a nullable list of nullable
 * components, compared field by field. Two instances are equal only when all three match, and list
 * equality compares the items in order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

class ItemListData(

    val name: String?,

    val owner: ImpressionToken?,

    val items: List<ComponentWithButton?>?

    ) : Fragment.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ItemListData) return false

        if (name != other.name) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        if (items != other.items) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {

        // Combines the three hashes with multiplier 31; for example, with name null, owner null
        // and an empty items list the steps give 0, then 0, then 0*31+1 = 1.
        var result = name.hashCode()
        result = result * 31 + owner.hashCode()
        result = result * 31 + items.hashCode()

        return result
    }

    /**
     * Printed as prefix, name, separator, owner, separator, items, then ')'; a null part prints as
     * "null".
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(prefix)
            append(name)
            append(firstSeparator)
            append(owner)
            append(secondSeparator)
            append(items)
            append(')')
        }.toString()
    }

    companion object {

        /**
         * Runs when the companion is initialized, so the three lateinit labels are set before
         * toString reads them; reading one that was never set would throw.
         */
        init {

            initStrings(false)
        }

        private lateinit var prefix: String

        private lateinit var firstSeparator: String

        private lateinit var secondSeparator: String

        @JvmStatic
        fun initStrings(initialize: Boolean) {

            if (initialize) {
                initStrings(false)
            }

            prefix = StringDecoder2.decode("")

            firstSeparator = StringDecoder2.decode("")

            secondSeparator = StringDecoder2.decode("")
        }
    }
}
