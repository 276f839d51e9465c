/*
 * Holds a list fetch's status and items. toString renders them between two prefixes, which
 * GraphQlFetcher2.decode sets when the companion is first initialized.
 */
package app.graphql2

import app.zenvadex.model.SessionState

data class ListResult(
    val status: SessionState,
    val items: List<Any?>
) {
    companion object {
        private var statusPrefix: String = ""
        private var itemsPrefix: String = ""

        init {
            initStrings(false)
        }

        fun initStrings(again: Boolean) {
            // With again set, the prefixes are decoded once in the nested call and then assigned a
            // second time below.
            if (again) initStrings(false)
            statusPrefix = GraphQlFetcher2.decode("")
            itemsPrefix = GraphQlFetcher2.decode("")
        }
    }

    override fun toString(): String {
        return buildString {
            append(statusPrefix)
            append(status)
            append(itemsPrefix)
            append(items)
            append(')')
        }
    }
}
