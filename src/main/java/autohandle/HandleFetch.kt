package autohandle

import app.graphql.HandleStatus
import app.graphql.RepositoryFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Fetches a suggested handle, logs (and serves) it through [saverDependencies] and resumes [continuation] with it. */
internal suspend fun fetchHandle(
    fetch: RepositoryFetcher,
    saverDependencies: AutoHandleManager,
    requestId: String,
    continuation: Continuation<HandleStatus>,
) {
    val result = fetch.fetch()
    saverDependencies.logFetchResult(result, false, requestId)
    continuation.resume(result)
}
