package sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.EventHandlers
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import fallback.FallbackElement
import render.AchievementFetcher
import render.AgentContract
import app.ui.ListItemData
import render.ProfileOutcome
import app.ui.StringCipher
import sectionlist.SectionList

/**
 * Renders section elements.
 *
 * The [registry] resolves the renderer for each element; elements without a
 * renderer are shown with [FallbackElement].
 */
class SectionRenderer(
    registry: RendererResolver
) : ListItemData {

    val registry: AchievementFetcher = registry

    /**
     * Shows [element] in a section list bound to [list].
     */
    @Composable
    fun renderElement(
        uiFlowBus: EventHandlers,
        element: AgentContract,
        list: LazyListState
    ) {
        SectionList(uiFlowBus, element, list)
    }

    @Composable
    override fun renderElementDefault(uiFlowBus: EventHandlers, element: AgentContract?) {
        renderElementWithModifier(uiFlowBus, element, Modifier)
    }

    /**
     * Resolves the renderer for [element] from the registry and delegates to it.
     * Without a renderer the element's data is shown by [FallbackElement].
     * Nothing is rendered for a null element.
     */
    @Composable
    fun renderElementWithModifier(
        uiFlowBus: EventHandlers,
        element: AgentContract?,
        modifier: Modifier
    ) {
        element ?: return
        val renderer = registry.resolveRenderer<Fragment.Data, AgentContract>(element)
        if (renderer != null) {
            renderer.Render(this, uiFlowBus, element, modifier)
        } else {
            FallbackElement(uiFlowBus, element.data)
        }
    }

    /**
     * Adds [element] to [scope] through its resolved renderer. Without a
     * renderer a single item rendered by [renderElementDefault] is added.
     */
    fun addSectionItems(
        uiFlowBus: EventHandlers,
        scope: LazyListScope,
        element: ServerElementSectionData?
    ): ProfileOutcome {
        element ?: return StringCipher

        val renderer = registry.resolveRenderer<Fragment.Data, ServerElementSectionData>(element)
        return if (renderer != null) {
            renderer.addItems(this, uiFlowBus, element, scope, Modifier)
        } else {
            scope.item(contentType = dataCheckMessage) {
                renderElementDefault(uiFlowBus, element)
            }
            StringCipher
        }
    }

    companion object {
        // Decoded when the class is initialized
        internal lateinit var registryCheckMessage: String
        private lateinit var traceSectionName: String
        private lateinit var traceElementName: String
        private lateinit var itemKeyTag: String
        internal lateinit var dataCheckMessage: String
        internal lateinit var modifierCheckMessage: String
        private lateinit var stateCheckMessage: String
        private lateinit var traceModifierName: String
        private lateinit var listStateCheckMessage: String
        private lateinit var elementCheckMessage: String
        private lateinit var scopeCheckMessage: String

        fun initStrings(force: Boolean = false) {
            if (force) initStrings(false)
            registryCheckMessage =
                StringDecoder.decryptString("")
            traceSectionName =
                StringDecoder.decryptString("")
            traceElementName =
                StringDecoder.decryptString("")
            itemKeyTag =
                StringDecoder.decryptString("")
            dataCheckMessage =
                StringDecoder.decryptString("")
            modifierCheckMessage =
                StringDecoder.decryptString("")
            stateCheckMessage =
                StringDecoder.decryptString("")
            traceModifierName =
                StringDecoder.decryptString("")
            listStateCheckMessage =
                StringDecoder.decryptString("")
            elementCheckMessage =
                StringDecoder.decryptString("")
            scopeCheckMessage =
                StringDecoder.decryptString("")
        }
        init { initStrings(false) }
    }
}
