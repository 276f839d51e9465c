/*
 * Pairs a required node with a list of items as fragment data. hashCode and toString are written
 * by hand, while equals stays the data-class one. The companion decodes its text pieces from
 * StringsData when it loads.
 */
package app.graphql5

import com.apollographql.apollo3.api.Fragment
import util.StringJoiner

data class NodeWithItems(val node: PageInfoWrapper, val items: List<NodeWrapper>): Fragment.Data {
    companion object {
        lateinit var openPrefixText: String
        lateinit var nodeNullMessage: String
        lateinit var itemsNullMessage: String
        lateinit var itemsLabel: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            openPrefixText = StringsData.decode("")
            nodeNullMessage = StringsData.decode("")
            itemsNullMessage = StringsData.decode("")
            itemsLabel = StringsData.decode("")
        }
    }

  /**
   * Combines node's hash and the list's hash with the multiplier 31.
   */
  override fun hashCode(): Int {
    val h = node.hashCode()
    return (31 * h) + items.hashCode()
  }

      /**
       * Builds the prefix, node and items label, then passes that builder, the item list and the
       * closing character to StringJoiner.join to produce the rest.
       */
      override fun toString(): String = StringJoiner.join(
        StringBuilder(openPrefixText).append(node)
                                     .append(itemsLabel),
                                     items,
                                     ')')
}
