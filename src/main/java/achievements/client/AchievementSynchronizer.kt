/*
 * Sends read receipts for a list of achievements through a GraphQL mutation and turns the answer
 * into one AchievementOutcome per matched result. syncAchievements builds one receipt per item
 * stamped with Formats.current(), then convertResponses maps each typed result back to the item
 * whose title equals the name in that result. When the account is missing, the request fails or no
 * results come back, convertEntries gives every item the same error status instead.
 */
package achievements.client

import achievements.data.AchievementFlags
import achievements.graphql.AchievementResult
import achievements.graphql.AchievementsData
import achievements.graphql.SyncRequest
import achievements.reporting.ErrorReporterProvider
import app.achievements.AchievementStatus
import app.achievements.Formats
import app.graphql.input.AchievementLockedErrorType
import app.graphql.input.AchievementRecordType
import app.graphql.input.MarkAsReadSuccessType
import app.graphql.input.ReadReceiptInput
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class AchievementSynchronizer(
    val accountId: String?,
    val items: List<AchievementEntry>,
    val repository: GraphQLRepository,
    val reporter: ErrorReporterProvider
) {

    companion object {
        /**
         * Wraps each entry in an ErrorOutcome with the given status and no message, keeping input
         * order; an empty list gives an empty result.
         */
        fun convertEntries(
            synchronizer: AchievementSynchronizer,
            status: AchievementStatus,
            entries: List<AchievementEntry>
        ): ArrayList<AchievementOutcome> {
            val outcomes = java.util.ArrayList<AchievementOutcome>()
            for (entry in entries) {
                outcomes.add(AchievementOutcome.ErrorOutcome(status, entry, null))
            }
            return outcomes
        }

        private lateinit var mismatchJoiner: String

        private lateinit var mismatchSeparator: String

        private lateinit var itemsNullMessage: String

        private lateinit var repositoryNullMessage: String

        private lateinit var reporterNullMessage: String

        private lateinit var illegalStateMessage: String
        init {
            initStrings(false)
        }

        // Decodes the string constants used by this class.
        @JvmStatic
        fun initStrings(recursing: Boolean) {
            if (recursing) {
                initStrings(false)
            }
            mismatchJoiner = StringDecoder.decode("")
            mismatchSeparator = StringDecoder.decode("")
            itemsNullMessage = StringDecoder.decode("")
            repositoryNullMessage = StringDecoder.decode("")
            reporterNullMessage = StringDecoder.decode("")
            illegalStateMessage = StringDecoder.decode("")
        }

        /**
         * Linear search returning the first item whose title equals the given name, or null when
         * none matches; a null name matches only an item with a null title.
         */
        fun findEntry(items: List<AchievementEntry>, achievementId: String?): AchievementEntry? {
            for (entry in items) {
                if (entry.title == achievementId) {
                    return entry
                }
            }
            return null
        }
    }

    /**
     * A null accountId returns MISSING_ACCOUNT for every item without sending anything.
     */
    suspend fun syncAchievements(): ArrayList<AchievementOutcome> {
        if (accountId == null) {
            return convertEntries(this, AchievementStatus.MISSING_ACCOUNT, items)
        }

        // Each receipt pairs the item's title with a time from Formats.current().
        val receipts = ArrayList<ReadReceiptInput>()
        for (entry in items) {
            receipts.add(ReadReceiptInput(entry.title, Formats.current()))
        }
        val request = SyncRequest(receipts)

        return try {
            val response = repository.mutate(request, accountId)
            val results = (response.data as AchievementsData?)?.ngpAchievement_unlockedMarkAsRead

            this.convertResponses(results)
        } catch (ex: ApolloException) {
            val errorState =
                if (ex is ApolloNetworkException) AchievementStatus.NETWORK_ERROR else AchievementStatus.ERROR
            reporter.report(
                errorState,
                AchievementActionType.achievementReadReceipt,
                items.toString(),
                ex
            )
            convertEntries(this, errorState, items)
        }
    }

    /**
     * Null or empty results mark every item NO_DATA. Otherwise outcomes follow result order, and
     * items with no matching result get no outcome, so the returned list can be shorter than
     * items.
     */
    fun convertResponses(results: List<AchievementResult>?): ArrayList<AchievementOutcome> {
        return if (results.isNullOrEmpty()) {
            convertEntries(this, AchievementStatus.NO_DATA, items)
        } else {
            var outcome: AchievementOutcome?
            val outcomes = ArrayList<AchievementOutcome>()
            for (result in results) {

                // Reset for each result so an outcome from an earlier iteration is never added
                // twice.
                outcome = null
                val typename = result.__typename
                when {
                    // Success needs both the payload and a matching item; the copy takes
                    // markedReadAt from the parsed receipt data and sets visibility to none.
                    typename == MarkAsReadSuccessType.type.name -> {
                        val achievementName = result.onNGPAchievement_MarkAsReadSuccess?.key
                        val receipt = result.onNGPAchievement_MarkAsReadSuccess
                        val entry = findEntry(items, achievementName)
                        if (receipt != null && entry != null) {
                            if (entry.title == receipt.key) {
                                val newEntry = entry.copy(
                                    markedReadAt = Formats.parse(
                                        receipt.data.toString(),
                                        AchievementActionType.achievementReadReceipt,
                                        entry.title,
                                        reporter
                                    ),
                                    visibility = AchievementFlags.none
                                )
                                outcome = AchievementOutcome.SuccessOutcome(newEntry)
                            } else {
                                // Title and key disagree here, so the mismatch is reported as an
                                // error and this result adds no outcome.
                                val exception =
                                    IllegalStateException(
                                        "$mismatchSeparator${entry.title}$mismatchJoiner${receipt.key} "
                                    )
                                reporter.report(
                                    AchievementStatus.ERROR,
                                    AchievementActionType.achievementReadReceipt,
                                    receipt.key,
                                    exception
                                )
                            }
                        }
                    }
                    // Unknown and locked achievements become ErrorOutcomes carrying the server
                    // text, but only when an item matches the name in the result.
                    typename == AchievementRecordType.type.name -> {
                        val achievementName = result.onNGPAchievement_UnknownAchievementError?.title
                        val errorMessage = result.onNGPAchievement_UnknownAchievementError?.text
                        val status = AchievementStatus.UNKNOWN_ACHIEVEMENT
                        val entry = findEntry(items, achievementName)
                        if (entry != null) {
                            outcome =
                                AchievementOutcome.ErrorOutcome(status, entry, errorMessage)
                        }
                    }
                    typename == AchievementLockedErrorType.type.name -> {
                        val achievementName = result.onNGPAchievement_AchievementLockedError?.achievementName
                        val errorMessage = result.onNGPAchievement_AchievementLockedError?.message
                        val status = AchievementStatus.LOCKED
                        val entry = findEntry(items, achievementName)
                        if (entry != null) {
                            outcome =
                                AchievementOutcome.ErrorOutcome(status, entry, errorMessage)
                        }
                    }
                }

                // Results whose typename matches none of the three types, or whose item was not
                // found, are dropped here.
                if (outcome != null) {
                    outcomes.add(outcome)
                }
            }
            outcomes
        }
    }
}
