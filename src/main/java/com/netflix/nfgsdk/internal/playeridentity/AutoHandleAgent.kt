package com.netflix.nfgsdk.internal.playeridentity

import app.graphql.HandleStatus

/** The handle suggestions the identity screen offers ([autohandle.AutoHandleManager]). */
interface AutoHandleAgent {
    suspend fun fetchSuggestedHandle(): HandleStatus

    suspend fun usePrefetchedSuggestedHandle(): HandleStatus

    fun suggestHandleTooltipShown()
}
