/*
 * Contract behind the handle view model; the suspend calls run inside its coroutines, while the
 * profile list comes back through a callback.
 */
package com.netflix.mediaclient.ui.identity

import app.graphql.HandleStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** What the handle screen asks of the platform: the profiles, a handle's availability, saving it, and suggestions. */
internal interface IdentityRepository {
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun fetchSuggestedHandle(): HandleStatus

    fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit)

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    /**
     * Paired with suggestHandleTooltipShown: the view model asks this before showing the tooltip
     * and reports back once it has been shown.
     */
    fun shouldShowSuggestHandleTooltip(): Boolean

    fun suggestHandleTooltipShown()

    suspend fun usePrefetchedSuggestedHandle(): HandleStatus
}
