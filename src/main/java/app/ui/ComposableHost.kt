package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.EventHandlers

/** The data of one item of a section list. */
interface ItemData

/** The list that a section's items are drawn in. */
interface ListItemData

/** What adding a section's items to a list hands back; [count] tells how many items it added. */
open class ItemResult(val count: Int)

/** Draws one item of a section list from its data. */
interface ComposableHost {
    @Composable
    fun Content(accessState: ListItemData, handlers: EventHandlers, itemData: ItemData, modifier: Modifier)
}
