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
    val firstInstallTime: () -> Long,
    val lastUpdateTime: () -> Long,
    val storedUpdateTime: () -> Long,
) {

    val repository: GraphQLRepository = repository

    constructor(context: Context, repository: GraphQlRepository) : this(
        context = context,
        repository = repository,
        onResult = ContextFieldsBuilder,
        firstInstallTime = FirstInstallTimeProvider(context),
        lastUpdateTime = LastUpdateTimeProvider(context),
        storedUpdateTime = StoredTimeProvider(context),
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
         * Stores the app's last update time in the preferences and compares it with the
         * first install time and the update time stored before to pick the state sent with the query.
         */
        private fun computeSyncState(fetcher: GraphQlFetcher): FirstStringScalar {
            val installedAt = fetcher.firstInstallTime()
            val updatedAt = fetcher.lastUpdateTime()
            val storedUpdatedAt = fetcher.storedUpdateTime()

            PrefsStore.putLong(fetcher.context, SyncStrings.decryptString(""), updatedAt)

            return when {
                updatedAt == installedAt && storedUpdatedAt <= 0L -> FirstStringScalar.NEW
                updatedAt > storedUpdatedAt -> FirstStringScalar.UPDATED
                else -> FirstStringScalar.UNCHANGED
            }
        }
    }
}
