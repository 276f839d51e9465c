/*
 * Helpers for web content: buildUrl adds a fixed set of query parameters to a URL, some depending
 * on its arguments, and configureWebSettings sets a WebView's settings to run JavaScript while
 * turning off zoom, file and content access, pop-up windows and saved form data.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import android.webkit.WebSettings
import app.logging2.CrashReporter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WebUtils {
    @JvmOverloads
    @JvmStatic
    fun buildUrl(url: String, customerData: String? = null, mdxId: String? = null, secureMode: Boolean = false, urlParams: Int = 1, context: String? = null, target: String? = null): String {
        val uri = Uri.parse(url)
        val ub: Uri.Builder = uri.buildUpon()
        try {
            // On by default, since urlParams defaults to 1; only 0 omits this pair.
            if (urlParams != 0)
                ub.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""))
            if (secureMode)
                ub.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""))

            if (customerData != null) {
                // Uri.Builder percent-encodes appended values, so customerData is decoded first to
                // avoid encoding it twice.
                val decodedParam  = URLDecoder.decode(customerData, StringDecoder.decode(""))
                ub.appendQueryParameter(StringDecoder.decode(""), decodedParam)
            }

            if (mdxId != null)
                ub.appendQueryParameter(StringDecoder.decode(""), mdxId)
            if (context != null)
                ub.appendQueryParameter(StringDecoder.decode(""), context)
            if (target != null)
                ub.appendQueryParameter(StringDecoder.decode(""), target)
            // Appended on every call, even when all optional arguments are absent.
            ub.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""))
        } catch (e: UnsupportedEncodingException) {
            // On failure the parameters added so far are kept and the partial URL is still
            // returned.
            CrashReporter.reportException(Throwable(StringDecoder.decode(""), e))
        }
        return ub.build().toString()
    }
    @JvmStatic
    fun configureWebSettings(webSettings: WebSettings) {
        webSettings.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
            allowFileAccess = false
            allowUniversalAccessFromFileURLs = false
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
            allowContentAccess = false
            setSaveFormData(false)
            setSavePassword(false)
        }
    }
}
