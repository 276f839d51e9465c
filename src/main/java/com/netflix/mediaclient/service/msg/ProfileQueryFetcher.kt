/*
 * Runs a ProfileQuery for the given nfgPin and this device's id on an IO coroutine, then reports
 * the outcome to a ProfileResultCallback. fetch returns at once, and handleResponse turns a parsed
 * response into onSuccess or onError. Any exception thrown inside the coroutine becomes a
 * NetflixStatus that is logged and passed to onFailure.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context

import app.notifications.RegisterTokenCallback

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import netflix.lifecycle.StatusCodes

import achievements.graphql.ObjectHolder
import achievements.graphql.ProfileQuery

class ProfileQueryFetcher(
    private val nfgPin: String,
    context: Context,
    private val graphQLRepository: GraphQLRepository,
    registerTokenCallback: RegisterTokenCallback,
) {
    /**
     * The register-token callback is kept as a ProfileResultCallback, so its type must implement
     * that interface.
     */
    private val profileResultCallback: ProfileResultCallback = registerTokenCallback
    /**
     * The device id is read once, at construction, and reused by every fetch.
     */
    private val deviceId: String = DeviceUtils.getDeviceId(context)

    fun fetch() {
        // Each call launches its own request in a fresh scope, and the callbacks run on an IO
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                graphQLRepository.execute(ProfileQuery(nfgPin, deviceId))
                    .apply {
                        // dataAssertNoErrors returns data if no error, or throws if there are errors.
                        handleResponse(dataAssertNoErrors)
                    }
            } catch (ex: Exception) {
                // Only ApolloNetworkException maps to NETWORK_ERROR; response errors thrown by
                // dataAssertNoErrors, and exceptions thrown by the callbacks, fall to
                // UNKNOWN_ERROR.
                NetflixStatus(
                    if (ex is ApolloNetworkException)
                        StatusCode.NETWORK_ERROR
                    else
                        StatusCode.UNKNOWN_ERROR
                )
                    .apply {
                        Log.error(ProfileQueryCoroutine.logTag, ProfileQueryCoroutine.logPrefix + this)
                        profileResultCallback.onFailure(this)
                    }
            }
        }
    }

    private fun handleResponse(
        profileData: ObjectHolder
    ) {
        // A null or empty list, or a first item whose booleanValue is null or false, all take the
        // error branch.
        if (profileData.updateProfileWithEncryptedPin.listOfItemAction
                ?.firstOrNull()
                ?.booleanValue == true
        ) {
            profileResultCallback.onSuccess()
        } else {
            Log.error(ProfileQueryCoroutine.decode(""), ProfileQueryCoroutine.decode(""))
            profileResultCallback.onError(StatusCodes.PROFILE_QUERY_FAILED)
        }
    }
}
