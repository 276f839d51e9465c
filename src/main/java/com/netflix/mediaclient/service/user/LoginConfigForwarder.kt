/*
 * Adapts login configuration results to one callback method: failures pass their status with no
 * data, and success passes OK with the query data.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data
import netflix.lifecycle.StatusCodes

class LoginConfigForwarder(
    private val callback: GameUserManager.UserManagerCallback?
) : UserAgent.NgpLoginConfigCallback {

    override fun onLoginConfigFail(res: Status) {
        callback?.onLoginConfigResponse(res, null)
    }

    override fun onLoginConfigSuccess(response: Data) {
        callback?.onLoginConfigResponse(StatusCodes.OK, response)
    }
}
