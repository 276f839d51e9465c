package app.report

import android.content.Context
import android.os.Build
import app.graphql.input.FirstStringScalar
import app.graphql.input.QueryFilterInput
import achievements.graphql.ContextEntry
import achievements.graphql.ObjectListHolder
import achievements.graphql.RequestWrapper
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql.GraphQlRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a GraphQL query that describes this client (client name, launch state,
 * OS version and app version) and passes the returned entries to [onResult].
 */
class GraphQlFetcher(
    val context: Context,
    repository: GraphQlRepository,
    val onResult: (List<ContextEntry>) -> Unit,
    val storedTime: () -> Long,
    val currentTime: () -> Long,
    val thresholdTime: () -> Long,
) {

    val repository: GraphQLRepository = repository

    constructor(context: Context, repository: GraphQlRepository) : this(
        context = context,
        repository = repository,
        onResult = ContextFieldsBuilder,
        storedTime = FirstInstallTimeProvider(context),
        currentTime = LastUpdateTimeProvider(context),
        thresholdTime = StoredTimeProvider(context),
    )

    /**
     * Performs the query on [Dispatchers.IO]. Any failure is logged instead of
     * being thrown; the result is the value returned by the final log call.
     */
    suspend fun syncInBackground() = withContext(Dispatchers.IO) {
        try {
            Log.debug(SyncStrings.logTag, SyncStrings.logStartMessage)

            val input = QueryFilterInput(
                first = Optional.Present(SyncStrings.clientName),
                second = Optional.Present(computeSyncState(this@GraphQlFetcher)),
                third = Optional.Present(Build.VERSION.RELEASE),
                fourth = Optional.Present(PackageInfoUtils.getPackageInfo(context)?.let { "${it.versionName} ${it.versionCode}" }),
            )

            val query = RequestWrapper(input)
            val response: ApolloResponse<ObjectListHolder> = repository.execute(query)

            response.dataAssertNoErrors
                .entries
                ?.also { results -> onResult(results) }

            Log.debug(SyncStrings.logTag, SyncStrings.logSuccessMessage)
        } catch (t: Throwable) {
            Log.errorFormat(SyncStrings.logTag, SyncStrings.logErrorMessage, t)
        }
    }

    companion object {
        /**
         * Stores the current time in the preferences and compares it with the
         * stored and threshold times to pick the state sent with the query.
         */
        private fun computeSyncState(fetcher: GraphQlFetcher): FirstStringScalar {
            val stored = fetcher.storedTime()
            val fetchedAt = fetcher.currentTime()
            val threshold = fetcher.thresholdTime()

            PrefsStore.putLong(fetcher.context, SyncStrings.decryptString(""), fetchedAt)

            return when {
                fetchedAt == stored && threshold <= 0L -> FirstStringScalar.NEW
                fetchedAt > threshold -> FirstStringScalar.UPDATED
                else -> FirstStringScalar.UNCHANGED
            }
        }
    }
}
