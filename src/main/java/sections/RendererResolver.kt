package sections

import app.graphql5.ComponentData
import app.graphql5.ItemFragment
import app.graphql5.PageData
import com.apollographql.apollo3.api.Fragment
import render.AchievementFetcher
import render.AgentContract
import app.ui.ComposableHost

/**
 * Resolves the renderer for a section element from the type of its data.
 *
 * Each supported fragment type maps to a lazily created renderer in [EntryAdapter].
 */
class RendererResolver : AchievementFetcher {

    /**
     * Returns the renderer for the data of [element], or null if its type is
     * not supported.
     */
    override fun <T : Fragment.Data, U : AgentContract> resolveRenderer(element: AgentContract): ComposableHost? =
        when (element.data) {

            is ItemFragment -> {
                EntryAdapter.itemFragmentRenderer.value
            }

            is PageData -> {
                EntryAdapter.pageDataRenderer.value
            }

            is ComponentData -> {
                EntryAdapter.componentDataRenderer.value
            }

            else -> null
        }

    companion object {
        private lateinit var elementParamName: String

        fun initStrings(force: Boolean = false) {
            if (force) initStrings(false)
            elementParamName =
                StringDecoder.decryptString("")
        }
        init { initStrings(false) }
    }
}
