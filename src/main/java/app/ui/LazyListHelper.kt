package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.EventHandlers

/**
 * Adds composable items to a [LazyListScope], keyed by the item data and
 * typed by the item's simple class name.
 */
abstract class LazyListHelper {
    companion object {
        lateinit var nameC: String
        lateinit var nameD: String
        lateinit var scopeParamName: String
        lateinit var nameE: String
        lateinit var nameB: String

        /** Initialises the parameter names used by the null checks. */
        fun initParamNames(fromClLinit: Boolean) {
            if (fromClLinit) {
                initParamNames(false)
            }
            nameC = StringCipher.xorWithKeyTable("")
            nameD = StringCipher.xorWithKeyTable("")
            scopeParamName = StringCipher.xorWithKeyTable("")
            nameE = StringCipher.xorWithKeyTable("")
            nameB = StringCipher.xorWithKeyTable("")
        }

        init {
            initParamNames(false)
        }

        /**
         * Adds an item to the lazy list scope whose content is drawn by
         * [dataProvider], keyed by [itemData] and typed by its simple class name.
         *
         * @param dataProvider draws the item content
         * @param accessState forwarded to the item composable
         * @param handlers event callback bundle forwarded to the item composable
         * @param itemData the data model for this item, also used as its key
         * @param scope the [LazyListScope] receiving the new item
         * @param itemLabel the modifier forwarded to the item composable
         * @return the [StringCipher] singleton
         */
        fun <U : Fragment.Data, T : ItemData> addComposableItem(
            dataProvider: ComposableHost?,
            accessState: ListItemData,
            handlers: EventHandlers,
            itemData: T,
            scope: LazyListScope,
            itemLabel: Modifier,
        ): ItemResult {
            val itemKey = itemData::class.simpleName
            scope.item(
                key = itemData,
                contentType = itemKey,
            ) {
                dataProvider!!.Content(accessState, handlers, itemData, itemLabel)
            }
            return StringCipher
        }
    }
}
