package app.account

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/** Hears the login configuration arrive, or the status of a fetch that failed. */
interface ConfigCallback {
    fun onConfigLoaded(config: NgpLoginConfigurationQuery.Data)

    fun onConfigFailed(status: Status)
}
