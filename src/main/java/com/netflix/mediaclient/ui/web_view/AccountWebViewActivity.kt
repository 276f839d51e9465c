/*
 * Shows account settings in the web view it inherits from ExternalLinkActivity. It reports the
 * accountSettings screen and ends the UI flow as its result. It also registers a JavaScript
 * bridge, so the loaded page can close the activity. Callers launch it only through the
 * companion's startActivity, which validates the URL and builds an intent carrying it. The session
 * key is then attached to that intent before the activity starts. An empty URL or a non-network
 * URL throws before anything is launched.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import logging.LogTagBase
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils

/**
 * An activity to wrap the account webView
 */
open class AccountWebViewActivity : ExternalLinkActivity() {
    override fun getUiScreen(): AppView = AppView.accountSettings

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page reaches ResponseToastJSBridge under the name returned by decrypt, and it can
        // call only the methods marked with @JavascriptInterface.
        binding.externalWebView.addJavascriptInterface(ResponseToastJSBridge(), decrypt(""))
    }

    /**
     * JavaScript bridge that lets the page close this activity.
     */
    inner class ResponseToastJSBridge {
        /**
         * Finishes the activity unless it is already finishing.
         */
        @JavascriptInterface
        fun exit() {
            // The page may call exit more than once, and this check stops finish from running
            // again while the activity is already closing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    /**
     * The companion doubles as the logging tag holder, because it extends LogTagBase.
     */
    companion object : LogTagBase("") {
        private lateinit var sessionKeyName: String
        private lateinit var urlExtraKey: String
        private lateinit var superArgMessage: String
        private lateinit var urlErrorPrefix: String
        private lateinit var urlErrorSuffix: String
        private lateinit var emptyUrlMessage: String
        private lateinit var activityNullMessage: String

        /**
         * Decodes an obfuscated string by xor-ing it with a lazily built key table.
         */
        @JvmStatic
        fun decrypt(str: String): String {
            // This uses the same scheme as ProfilePinViewModel but adds 85 instead of 112, so this
            // class builds and caches its own separate key table.
            var key = decryptKey
            if (key == null) {
                key = CharArray(32767)
                decryptKey = key
                var c = 3
                for (i in 0 until 32767) {
                    c = (c + (c xor i) + 85) % 63
                    key[i] = c.toChar()
                }
            }
            val result = CharArray(str.length)
            val chars = str.toCharArray()
            for (index in str.indices) {
                result[index] = (result[index].code + (chars[index].code xor key[index].code)).toChar()
            }
            return String(result)
        }

        @JvmField
        var decryptKey: CharArray? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            sessionKeyName = decrypt("")
            urlExtraKey = decrypt("")
            superArgMessage = decrypt("")
            urlErrorPrefix = decrypt("")
            urlErrorSuffix = decrypt("")
            emptyUrlMessage = decrypt("")
            activityNullMessage = decrypt("")
        }

        /**
         * Create the intent to launch the account webView for the url passed in as a parameter value
         */
        private fun createIntent(context: Context, url: String): Intent {
            // The empty check comes first, so an empty URL fails with emptyUrlMessage rather than
            // with the message that embeds the URL.
            if (StringUtils.isEmpty(url)) {
                throw IllegalArgumentException(emptyUrlMessage)
            } else if (URLUtil.isNetworkUrl(url)) {
                val intent = Intent(context, AccountWebViewActivity::class.java)
                intent.putExtra(urlExtraKey, url)
                return intent
            } else {
                // The rejected URL is placed between the prefix and the suffix, so the error shows
                // exactly what was passed.
                throw IllegalArgumentException(urlErrorPrefix + url + urlErrorSuffix)
            }
        }

        fun startActivity(
            activity: Activity,
            url: String,
            netflixActivitySessionKey: String
        ) {
            // This may throw IllegalArgumentException, in which case no intent is started.
            val createIntent = createIntent(
                activity, url
            )
            // The session key must be added before startActivity, because the intent is handed off
            // at that point.
            NetflixActivity.Companion.addNetflixActivitySessionKey(
                createIntent, netflixActivitySessionKey
            )
            activity.startActivity(createIntent)
        }
    }
}
