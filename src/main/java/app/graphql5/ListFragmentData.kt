/*
 * Carries a list fragment: typename, count, title, optional subtitle, optional untyped items and a
 * container fragment as meta. The companion sets all its text pieces once when the class loads,
 * and toString threads them between the fields in a fixed order.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment

data class ListFragmentData(
    val typename: String,

    val count: Int,

    val title: String,

    val subtitle: String?,

    val items: List<*>?,

    val meta: ContainerFragmentData,
    ) : Fragment.Data {

    companion object {
        private lateinit var nullMetaMessage: String
        private lateinit var separatorCount: String
        private lateinit var prefix: String
        private lateinit var nullTypenameMessage: String
        private lateinit var separatorTitle: String
        private lateinit var separatorItems: String
        private lateinit var separatorSubtitle: String
        private lateinit var nullTitleMessage: String
        private lateinit var separatorBeforeTitle: String

        init { initStrings() }

        /**
         * With lazy true the plain pass runs first and every field is then assigned again, so all
         * nine fields end up set in either case.
         */
        fun initStrings(lazy: Boolean = false) {
            if (lazy) { initStrings() }
            nullMetaMessage = StringsData.decode("")
            separatorCount = StringsData.decode("")
            prefix = StringsData.decode("")
            nullTypenameMessage = StringsData.decode("")
            separatorTitle = StringsData.decode("")
            separatorItems = StringsData.decode("")
            separatorSubtitle = StringsData.decode("")
            nullTitleMessage = StringsData.decode("")
            separatorBeforeTitle = StringsData.decode("")
        }
    }

    /**
     * count is appended as decimal digits, so 12 becomes 12, while a null subtitle or items list
     * shows as null; items and meta rely on their own toString.
     */
    override fun toString(): String {
        return StringBuilder()
            .append(prefix)
            .append(typename)
            .append(separatorCount)
            .append(count)
            .append(separatorBeforeTitle)
            .append(title)
            .append(separatorTitle)
            .append(subtitle)
            .append(separatorSubtitle)
            .append(items)
            .append(separatorItems)
            .append(meta)
            .append(')')
            .toString()
    }
}
