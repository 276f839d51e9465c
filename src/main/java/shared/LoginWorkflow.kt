package shared

import app.graphql5.ItemFragment
import app.graphql5.ListData2
import app.graphql5.PageData
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementEntityFactory
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/**
 * Builds the sections of a discovery page from the page the server sent. A section's kind is the fragment its
 * data carries (the one entity, or one of the three paged entity connections); its row is its place on the page.
 */
object LoginWorkflow {
    @JvmStatic
    fun buildSections(data: ItemFragment): List<ServerElementSectionData> = buildSectionsFrom(data, 0)

    @JvmStatic
    fun buildSectionsFrom(data: ItemFragment, firstRow: Int): List<ServerElementSectionData> =
        data.variant?.edges.orEmpty().mapIndexedNotNull { index, edge ->
            edge.pinotSectionEdge.section?.pinotSectionData?.let { buildSection(it, firstRow + index) }
        }

    private fun buildSection(section: PageData, row: Int): ServerElementSectionData? {
        val metadata = SectionMetadata(section.badge?.feature, row, section.badge?.trackId)
        section.metadata?.let { return ServerElementSectionData.SingleItemSectionData(section) }
        section.tracking?.value?.pinotEntityConnection?.let {
            return ServerElementSectionData.LookaheadSectionData(section, items(it, metadata), it.pageInfo.endCursor, row)
        }
        section.artwork?.payload?.pinotEntityConnection?.let {
            return ServerElementSectionData.ContinuationSectionData(section, items(it, metadata), it.pageInfo.endCursor, row)
        }
        section.extra?.inner?.pinotEntityConnection?.let {
            return ServerElementSectionData.PrefetchSectionData(section, items(it, metadata), it.pageInfo.endCursor, row)
        }
        return null
    }

    private fun items(connection: ListData2, metadata: SectionMetadata): List<ServerElementEntityData> =
        connection.items.orEmpty().mapIndexedNotNull { rank, edge ->
            edge.node?.let { ServerElementEntityFactory.createEntity(it.pinotUIEntity, metadata, rank) }
        }
}
