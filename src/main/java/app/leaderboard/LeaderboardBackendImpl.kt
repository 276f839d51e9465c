/*
 * Runs one GraphQL query per read with the current profile's id and takes the data through
 * dataAssertNoErrors, which throws when the response has errors. It casts the data to the query's
 * data class and walks a chain of nullable fields to the node it converts; a null anywhere in the
 * chain yields null. Top entries and paging in either direction share one helper, and every page
 * is built by toPage and every entry by toEntry.
 */
package app.leaderboard

import achievements.graphql.EntriesQuery
import achievements.graphql.LeaderboardData2
import achievements.graphql.LeaderboardData3
import achievements.graphql.LeaderboardOccurrenceData
import achievements.graphql.OptionalItem
import achievements.graphql.PlayerLookupQuery
import achievements.graphql.OptionalEntryHolder
import achievements.graphql.SearchQuery
import achievements.graphql.SingleKeyQuery
import app.auth.session.GamerAccessAgent
import app.graphql5.NodeWithItems
import app.graphql5.TaggedRecord
import com.apollographql.apollo3.api.Query
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.user.UserAgent
import leaderboard.LeaderboardEntryData
import leaderboard.LeaderboardInfoData
import leaderboard.LeaderboardPageData
import operations.PlayerCentricEntriesRequest
import operations.PreviousOccurrenceRequest

/**
 * Reads leaderboards through the user agent's GraphQL repository, for the current profile. A page keeps a cursor
 * only on the side where the server has more entries, so that the game's page tells whether there is more.
 */
class LeaderboardBackendImpl(gamerAccessAgent: GamerAccessAgent) : LeaderboardBackend {

    /** The agent whose session the leaderboard events carry. */
    val sessionAgent: GamerAccessAgent? = gamerAccessAgent

    override suspend fun fetchInfo(userAgent: UserAgent, leaderboardName: String, option: LeaderboardOption): LeaderboardInfoData? {
        // A plain cast: data of another type throws ClassCastException, which runFetch reports as
        // ERROR_INTERNAL, unlike the as? casts below, which give null.
        val data = userAgent.graphQLRepository.query(PlayerLookupQuery(leaderboardName), userAgent.currentProfileGuid)
            .dataAssertNoErrors as Any? as OptionalItem?
        val info = data?.item?.playerEntryInfo ?: return null
        // Both dates are null without a recurring state; each date that is present is sent as its
        // toString text.
        val dates = info.recurringState?.pair
        // A missing total count is sent as 0.
        return LeaderboardInfoData(info.name, info.totalPlayerEntries ?: 0, dates?.first?.toString(), dates?.second?.toString())
    }

    override suspend fun fetchTopEntries(userAgent: UserAgent, leaderboardName: String, count: Int, option: LeaderboardOption): LeaderboardPageData? {
        // PREVIOUS reads the previous occurrence's page; every other option reads the current
        // entries.
        if (option == LeaderboardOption.PREVIOUS) {
            val data = userAgent.graphQLRepository.query(PreviousOccurrenceRequest(leaderboardName, count), userAgent.currentProfileGuid)
                .dataAssertNoErrors as LeaderboardOccurrenceData?
            return data?.ngpLeaderboard_previousOccurrence?.payload?.type?.node?.toPage()
        }
        // A null cursor makes SearchQuery start at the first entry; fetchMoreEntries reuses the
        // same query with a cursor to go forward.
        return entries(userAgent, SearchQuery(leaderboardName, count, null))
    }

    override suspend fun fetchEntriesAroundPlayer(userAgent: UserAgent, leaderboardName: String, count: Int, option: LeaderboardOption): LeaderboardPageData? {
        val data = userAgent.graphQLRepository.query(PlayerCentricEntriesRequest(leaderboardName, count), userAgent.currentProfileGuid)
            .dataAssertNoErrors as LeaderboardData3?
        return data?.ngpLeaderboard?.fragment?.data?.node?.toPage()
    }

    override suspend fun fetchPlayerEntry(userAgent: UserAgent, leaderboardName: String, option: LeaderboardOption): LeaderboardEntryData? {
        // as? turns data of another type into null, so the job reports
        // ERROR_PLAYER_ENTRY_NOT_FOUND instead of an internal error.
        val data = userAgent.graphQLRepository.query(SingleKeyQuery(leaderboardName), userAgent.currentProfileGuid)
            .dataAssertNoErrors as? OptionalEntryHolder
        return data?.entry?.player?.currentPlayerEntry?.record?.toEntry()
    }

    /** Entries after the cursor (towards the end: SearchQuery) or before it (towards the start: EntriesQuery). */
    override suspend fun fetchMoreEntries(
        userAgent: UserAgent,
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
    ): LeaderboardPageData? {
        // The when has no else branch, so each FetchDirection value must map to a query; adding a
        // value stops this from compiling.
        val query: Query<Query.Data> = when (direction) {
            FetchDirection.FORWARD -> SearchQuery(leaderboardName, count, cursor)
            FetchDirection.BACKWARD -> EntriesQuery(leaderboardName, count, cursor)
        }
        return entries(userAgent, query)
    }

    private suspend fun entries(userAgent: UserAgent, query: Query<Query.Data>): LeaderboardPageData? {
        // SearchQuery and EntriesQuery must both answer with LeaderboardData2; data of any other
        // type becomes a null page.
        val data = userAgent.graphQLRepository.query(query, userAgent.currentProfileGuid).dataAssertNoErrors as? LeaderboardData2
        return data?.ngpLeaderboard?.fragment?.stringWithValue?.array?.toPage()
    }

    companion object {
        /** A page of entries; its cursors only where the server says that there are more entries. */
        fun NodeWithItems.toPage(): LeaderboardPageData {
            val pageInfo = node.pageInfo
            // The label is kept only when visible is true and the description only when enabled is
            // true. For example, visible=false with enabled=true passes null, the description,
            // true, false and the converted items.
            return LeaderboardPageData(
                pageInfo.label.takeIf { pageInfo.visible },
                pageInfo.description.takeIf { pageInfo.enabled },
                pageInfo.enabled,
                pageInfo.visible,
                items.map { it.node.leaderboardEntry.toEntry() },
            )
        }

        /**
         * The payload's text must parse as a Long: "1500" gives 1500, while "12.5" throws
         * NumberFormatException, which runFetch reports as ERROR_INTERNAL. The handle is null when
         * detail or its pair is missing.
         */
        fun TaggedRecord.toEntry(): LeaderboardEntryData =
            LeaderboardEntryData(key, version, payload.toString().toLong(), user.publicUser.name, user.publicUser.detail?.pair?.fullHandle)
    }
}
