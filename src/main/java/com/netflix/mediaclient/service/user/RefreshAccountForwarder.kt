/*
 * Turns the end of an account refresh into a refresh-profiles-complete callback that carries only
 * the status; the account data is dropped.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status

class RefreshAccountForwarder(
    private val callback: GameUserManager.UserManagerCallback?
) : RefreshAccountWorkflow.RefreshAccountCallback {

    override fun onAccountDataRefreshDone(accountData: com.netflix.mediaclient.service.webclient.model.leafs.AccountData?, status: Status) {
        callback?.onRefreshProfilesComplete(status)
    }
}
