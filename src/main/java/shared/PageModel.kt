package shared

import app.graphql5.ItemFragment

/** A page of the discovery menu, built from the page the server sent. */
interface PageModel {
    fun getPageData(): ItemFragment
}
