/*
 * Receives the outcome of a login-configuration fetch started by LoginConfigStore and reports it
 * back through that store. Both paths first clear the store's pendingFetch so a later fetch can
 * start. A success is kept in memory and saved to preferences as Gson JSON. A failure falls back
 * to any cached copy before an error is reported.
 */
package com.netflix.mediaclient.service.user

import app.account.ConfigCallback
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class ConfigFetchCallback(private val store: LoginConfigStore) : ConfigCallback {

    override fun onConfigLoaded(config: NgpLoginConfigurationQuery.Data) {
        // Cleared before notifying, so a callback that asks for a fresh config is not turned away
        // as a duplicate.
        store.pendingFetch = null
        store.cachedConfig = config

        // This JSON is what LoginConfigStore.loadCachedConfig later parses back with the same Gson
        // instance.
        val json: String = JsonUtils.gson.toJson(config)

        val ctx = store.context
        val prefKey = prefKey

        PrefsStore.putString(ctx, prefKey, json)
        store.notifySuccess(config)
    }

    override fun onConfigFailed(status: Status) {
        store.pendingFetch = null

        // Memory is checked first, then preferences; null comes back only when neither holds a
        // parsable config.
        val cached = store.loadCachedConfig()
        if (cached == null) {
            store.notifyFailure(status)
            return
        }

        // Fall back to the cached config when the fetch fails
        Log.info(tag, usingCacheMessage)
        // Callers get onLoginConfigSuccess with the older data and cannot tell it apart from a
        // fresh result.
        store.notifySuccess(cached)
    }

    companion object {
        private lateinit var prefKey: String
        private lateinit var tag: String
        private lateinit var responseParamName: String
        private lateinit var resParamName: String
        private lateinit var jsonParamName: String
        private lateinit var usingCacheMessage: String

        /**
         * Runs once when the companion loads, so the lateinit fields are set before any callback
         * reads them.
         */
        init {
            initStrings(false)
        }
        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            
            jsonParamName = SsoSignInContinuation.decode("")
            usingCacheMessage = SsoSignInContinuation.decode("")
            responseParamName = SsoSignInContinuation.decode("")
            prefKey = SsoSignInContinuation.decode("")
            resParamName = SsoSignInContinuation.decode("")
            tag = SsoSignInContinuation.decode("")
        }
    }
}
