package v

import app.graphql5.CompositeFragmentData
import com.netflix.games.discovery.models.GameSection
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.models.GraphQLGame

/** Builds the menu's game sections from the carousel sections of a discovery page. */
object GameSectionBuilder {
    /**
     * The section [gqlSection] under [sectionCursor]: its headline, its app icon games (each tracked by its
     * rank in the section, the section's index and [gamePageId]), and the cursor of its next games.
     */
    @JvmStatic
    fun buildGameSection(
        gamePageId: String,
        sectionCursor: String,
        gqlSection: CompositeFragmentData,
        sectionZeroRelativeIndex: Int,
    ): GameSection {
        val games = gqlSection.meta?.edges.orEmpty().mapNotNull { it.node?.pinotAppIconEntityTreatmentFragment }
            .mapIndexedNotNull { rank, entity ->
                val game = entity.badge ?: return@mapIndexedNotNull null
                val summary = game.onGame?.gameSummary ?: return@mapIndexedNotNull null
                GraphQLGame(
                    summary,
                    summary.count.toString(),
                    entity.links,
                    GameTrackingInfo(
                        summary.count,
                        game.unifiedEntityId,
                        gamePageId,
                        rank,
                        sectionZeroRelativeIndex,
                        gqlSection.detail?.trackId,
                        entity.avatar?.artwork?.key,
                    ),
                )
            }
        val headline = gqlSection.extra?.pinotMultiHeadlineSectionTreatmentFragment
        return GameSection(
            id = sectionCursor,
            header = headline?.let { GameSection.SectionHeader(it.image?.artwork?.url, it.name, it.about) },
            subtitle = gqlSection.note,
            games = games,
            totalCount = gqlSection.meta?.totalCount ?: games.size,
            hasMore = gqlSection.meta?.pageInfo?.hasNextPage ?: false,
            footer = gqlSection.meta?.pageInfo?.endCursor,
        )
    }
}
