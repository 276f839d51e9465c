/*
 * Carries a typename plus five optional parts of different types and renders them as text. The
 * companion sets every text piece once when the class loads, and toString lays them out in a fixed
 * order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class MultiFieldFragmentData(
    val typename: String,

    val firstPart: IdentifierValue?,

    val secondPart: EntityId?,

    val thirdPart: ItemId?,

    val fourthPart: ScopedName?,

    val fifthPart: PageId?,

) : Fragment.Data {
    companion object {
        private lateinit var prefix: String
        private lateinit var separatorTwo: String
        private lateinit var separatorThree: String
        private lateinit var separatorFour: String
        private lateinit var separatorFive: String
        private lateinit var separatorOne: String
        private lateinit var nullTypenameMessage: String

        init {
            initStrings()
        }

        /**
         * Assigns all seven fields; the lazy flag only adds an extra plain pass before the same
         * assignments.
         */
        fun initStrings(lazy: Boolean = false) {
            if (lazy) {
                initStrings()
            }
            prefix = StringsData.decode("")
            separatorOne = StringsData.decode("")
            separatorTwo = StringsData.decode("")
            nullTypenameMessage = StringsData.decode("")
            separatorFour = StringsData.decode("")
            separatorThree = StringsData.decode("")
            separatorFive = StringsData.decode("")
        }
    }

    /**
     * Separators are used in the order Two, Three, Five, Four, One rather than by their number, so
     * moving one changes the output; any null part prints as null.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(prefix)
            .append(typename)
            .append(separatorTwo)
            .append(firstPart)
            .append(separatorThree)
            .append(secondPart)
            .append(separatorFive)
            .append(thirdPart)
            .append(separatorFour)
            .append(fourthPart)
            .append(separatorOne)
            .append(fifthPart)
            .append(')')
            .toString()
    }
}
