/*
 * Loads the account's achievements through a GraphQL query and turns each returned entry into an
 * AchievementEntry wrapped in an AchievementListOutcome. fetchAchievements handles the
 * missing-account and failure cases, then hands the response list to toEntries, which maps status,
 * timestamps, flags and definition fields for each entry. Every timestamp goes through
 * Formats.parse with the same reporter, so parse problems are reported under the listAchievements
 * action.
 */
package achievements.client

import achievements.data.AchievementCategory
import achievements.data.AchievementFlags
import achievements.graphql.EmptyQuery
import achievements.graphql.ResponseData
import achievements.graphql.ResponseEntry
import achievements.reporting.ErrorReporterProvider
import app.achievements.AchievementStatus
import app.achievements.Formats
import app.graphql.input.LockedAchievementType
import app.graphql.input.UnlockedAchievementType
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AchievementFetcher(
    val accountId: String?,
    val repository: GraphQLRepository,
    val reporter: ErrorReporterProvider
) {
    /**
     * Returns MISSING_ACCOUNT without any request when accountId is null; only ApolloException is
     * caught here, so other exceptions reach the caller.
     */
    suspend fun fetchAchievements(): AchievementListOutcome {
        if (accountId == null) {
            return AchievementListOutcome.StatusListOutcome(AchievementStatus.MISSING_ACCOUNT)
        }
        val query = EmptyQuery()
        return try {
            val response = repository.query(query, accountId)
            val data = response.data as ResponseData?

            toEntries(data?.achievements, accountId)
        } catch (ex: ApolloException) {
            // A network failure maps to NETWORK_ERROR and any other Apollo failure to ERROR; the
            // status is reported and also returned, with no achievement list.
            val errorState =
                if (ex is ApolloNetworkException) AchievementStatus.NETWORK_ERROR else AchievementStatus.ERROR
            reporter.report(errorState, AchievementActionType.listAchievements, null, ex)
            AchievementListOutcome.StatusListOutcome(errorState)
        }

    }

    /**
     * A null or empty list yields NO_DATA; otherwise the result holds one entry per response
     * entry, in response order.
     */
    fun toEntries(
        responseEntries: List<ResponseEntry>?,
        accountId: String
    ): AchievementListOutcome {
        if (responseEntries.isNullOrEmpty()) {
            return AchievementListOutcome.StatusListOutcome(AchievementStatus.NO_DATA)
        }
        // Built and logged at debug level from the count and the first entry's section only.
        val message = StringDecoder.decode("") + responseEntries.size +
            StringDecoder.decode("") + responseEntries[0].section
        Log.debug(StringDecoder.decode(""), message)
        val achievementEntries = ArrayList<AchievementEntry>(responseEntries.size)
        for (responseEntry in responseEntries) {
            val section = responseEntry.section
            val holder = section.status
            val holderData = holder.achievementStatus
            // These defaults describe a locked, visible, unread achievement with zero timestamps;
            // a typename matching neither type keeps them all.
            var unlockedAt = 0L
            var markedReadAt = 0L
            var isHidden = false
            var isLocked = true
            var isRead = false
            // Unlocked entries clear isLocked; isRead becomes true only when markedReadAt is
            // present, so an unlocked entry without it gets flags of(false, false, false).
            if (holderData.typename == UnlockedAchievementType.type.name) {
                holderData.nestedData?.unlockedAt?.let {
                    unlockedAt = Formats.parse(
                        it.toString(),
                        AchievementActionType.listAchievements,
                        section.id,
                        reporter
                    )
                }
                holderData.nestedData?.markedReadAt?.let {
                    markedReadAt = Formats.parse(
                        it.toString(),
                        AchievementActionType.listAchievements,
                        section.id,
                        reporter
                    )
                    isRead = true
                }
                isLocked = false
            } else if (holderData.typename == LockedAchievementType.type.name) {
                holderData.nestedInfo?.let {
                    isHidden = it.hidden
                }
            }
            var dateCreated = 0L
            val definition = section.edge?.achievementDefinition

            definition?.typeInfo?.let {
                dateCreated = Formats.parse(
                    it.toString(),
                    AchievementActionType.listAchievements,
                    section.id,
                    reporter
                )
            }
            // A missing definition or checksum gives a target of 0.
            val progressTarget = definition?.checksum ?: 0

            // Fields are positional; the category is always DEFAULT and the other fixed arguments
            // are null or 0 for every entry.
            val entry = AchievementEntry(
                accountId,
                section.id,
                definition?.id,
                definition?.title,
                definition?.websiteURL,
                definition?.thirdParty?.toString(),
                definition?.typename?.toString(),
                unlockedAt,
                markedReadAt,
                dateCreated,
                AchievementCategory.DEFAULT,
                null,
                0,
                AchievementFlags.of(isHidden, isLocked, isRead),
                0,
                0,
                progressTarget
            )
            achievementEntries.add(entry)
        }
        return AchievementListOutcome.ListSuccessOutcome(achievementEntries)
    }

    companion object
}
