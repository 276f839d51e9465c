/*
 * Holds the login configuration, runs at most one fetch of it at a time and fans the result out to
 * waiting callbacks. requestConfig creates a LoginConfigFetcher whose ConfigFetchCallback calls
 * back into notifySuccess or notifyFailure. Those drain the pending callbacks under callbackLock
 * and deliver them on the main thread. The config is kept in memory in cachedConfig and, as JSON,
 * in preferences, and loadCachedConfig reads it back in that order.
 */
package com.netflix.mediaclient.service.user

import app.account.LoginConfigFetcher
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.core2.AgentHost

class LoginConfigStore(
    val context: Context,
    val repository: AgentHost
) {
    // Callbacks to notify when config arrives or fails
    val pendingCallbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()

    // The fetch in progress, and the last result we got
    var pendingFetch: LoginConfigFetcher? = null
    var cachedConfig: NgpLoginConfigurationQuery.Data? = null

    var syncCompleted = true

    /**
     * Guards pendingCallbacks and the check-then-set of pendingFetch in requestConfig.
     */
    val callbackLock = Any()

    // Kick off a config fetch (only one at a time)
    fun requestConfig() {
        synchronized(callbackLock) {
            if (pendingFetch != null) {
                Log.info(tag, alreadyFetchingMessage)
                return
            }

            val graphQLRepo = repository.getGraphQLRepository()
            val fetchCallback = ConfigFetchCallback(this)

            val fetcher = LoginConfigFetcher(
                context,
                graphQLRepo,
                fetchCallback
            )
            
            // Set before fetchConfig so that a callback arriving at once still clears it; in the
            // other order, a fetch that had already finished would block every later request.
            pendingFetch = fetcher
            fetcher.fetchConfig()
        }
    }

    // Try to read config from disk if we don't have it in memory
    fun loadCachedConfig(): NgpLoginConfigurationQuery.Data? {
        if (cachedConfig != null) {
            Log.info(tag, cachedConfigMessage)
            return cachedConfig
        }

        // Read only on a memory miss; a successful parse fills cachedConfig, so later calls skip
        // preferences.
        val stored = PrefsStore.getString2(context, prefKey, null)
        if (stored != null) {
            try {
                cachedConfig = JsonUtils.gson.fromJson(stored, NgpLoginConfigurationQuery.Data::class.java)
            } catch (e: Throwable) {
                Log.error(tag, parseErrorMessage)
            }
        }
        return cachedConfig
    }

    fun notifySuccess(data: NgpLoginConfigurationQuery.Data) {
        // The country count prints as null when the response has no countries list.
        Log.info(tag, successPrefix + data.ngpLoginConfiguration + successSeparator + data.countries?.size)
        val callbacks = drainCallbacks()
        // Callbacks run on the main thread and outside the lock, so one that registers during
        // delivery waits for the next result.
        ThreadUtils.mainHandler.post { deliverSuccess(callbacks, data) }
    }

    fun notifyFailure(status: Status) {
        Log.info(tag, failurePrefix + status)
        val callbacks = drainCallbacks()
        ThreadUtils.mainHandler.post { deliverFailure(callbacks, status) }
    }

    /**
     * Copying and clearing in one locked step means two concurrent notifications never hand the
     * same callback to both.
     */
    fun drainCallbacks(): ArrayList<UserAgent.NgpLoginConfigCallback> {
        val result = ArrayList<UserAgent.NgpLoginConfigCallback>()
        synchronized(callbackLock) {
            result.addAll(pendingCallbacks)
            pendingCallbacks.clear()
        }
        return result
    }

    companion object {
        /**
         * Each callback gets the same data object; an exception from one stops the ones after it.
         */
        fun deliverSuccess(callbacks: List<UserAgent.NgpLoginConfigCallback>, data: NgpLoginConfigurationQuery.Data) {
            for (cb in callbacks) {
                cb.onLoginConfigSuccess(data)
            }
        }

        fun deliverFailure(callbacks: List<UserAgent.NgpLoginConfigCallback>, status: Status) {
            for (cb in callbacks) {
                cb.onLoginConfigFail(status)
            }
        }

        private lateinit var statusParamName: String
        private lateinit var cachedConfigMessage: String
        private lateinit var successSeparator: String
        private lateinit var requestContextParamName: String
        private lateinit var prefKey: String
        private lateinit var listParamName: String
        private lateinit var successPrefix: String
        private lateinit var parseErrorMessage: String
        private lateinit var dataParamName: String
        private lateinit var tag: String
        private lateinit var alreadyFetchingMessage: String
        private lateinit var failurePrefix: String
        private lateinit var contextParamName: String

        init {
            initStrings(false)
        }
        
        /**
         * Passing true runs the assignments twice, once through the nested call and once here.
         */
        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }

            dataParamName        = SsoSignInContinuation.decode("")
            tag                  = SsoSignInContinuation.decode("")
            requestContextParamName = SsoSignInContinuation.decode("")
            alreadyFetchingMessage = SsoSignInContinuation.decode("")
            statusParamName      = SsoSignInContinuation.decode("")
            cachedConfigMessage  = SsoSignInContinuation.decode("")
            prefKey              = SsoSignInContinuation.decode("")
            successSeparator     = SsoSignInContinuation.decode("")
            parseErrorMessage    = SsoSignInContinuation.decode("")
            listParamName        = SsoSignInContinuation.decode("")
            successPrefix        = SsoSignInContinuation.decode("")
            contextParamName     = SsoSignInContinuation.decode("")
            failurePrefix        = SsoSignInContinuation.decode("")
        }
    }
}
