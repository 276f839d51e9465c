/*
 * Delivers fetched account data and a status; either may be null.
 */
package app.account

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

interface AccountCallback {
    fun onResult(accountData: AccountData?, status: Status?)
}
