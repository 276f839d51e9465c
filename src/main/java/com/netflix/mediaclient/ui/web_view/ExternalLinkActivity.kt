/*
 * Shows a web page for an http or https URL passed in the launch intent, inside a WebView placed
 * in a flipper under a toolbar. Callers go through the companion's startActivity, which checks the
 * URL and attaches a bundle of extra parameters; onStart then loads the start URL once, and
 * onNewIntent loads a new one into the running screen. The nested ExternalWebViewClient reports
 * page completion and errors back to the activity, which flips the flipper to the web view and
 * ends the render session. For links on the start URL's host, the client reloads them with the
 * extras appended as query parameters.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.widget.SafeViewFlipper
import com.netflix.mediaclient.util.AccessSessionProvider
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.WebUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExternalWebBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import device.identity.DeviceInfoBase
import app.logging2.CrashReporter

open class ExternalLinkActivity : com.netflix.mediaclient.ui.SdkBaseActivity() {
    /**
     * Starts false and is changed only by setWebViewVisibility, together with each showNext call,
     * so it must match the flipper's current child.
     */
    var webViewVisible = false
    lateinit var binding: ExternalWebBinding
    /**
     * Null until loadUrl runs. onStart treats a non-null value as "start URL already loaded", and
     * onNewIntent skips the history request while it is null.
     */
    var webViewClient: ExternalWebViewClient? = null

    private val activityName = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    /**
     * Gives the WebView focus on action 0 or 1 (MotionEvent ACTION_DOWN or ACTION_UP) when it
     * lacks focus. Returning false leaves the touch unconsumed, so the WebView still handles it.
     */
    private fun requestFocusOnTouch(view: View, event: MotionEvent): Boolean {
        if ((event.action == 0 || event.action == 1) && !view.hasFocus()) {
            view.requestFocus()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote WebView debugging is turned on only for debuggable builds.
        if (com.netflix.mediaclient.util.IntentUtils.isDebuggable(this)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Bind the layout's views by id; a missing required view ends in an exception naming it
        val view = layoutInflater.inflate(R.layout.external_web, null, false)
        // missingId is moved forward before each lookup, so if a lookup fails it still holds the
        // id of the first absent view.
        var missingId = R.id.centered_logo
        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
            val root = view as LinearLayout
            missingId = R.id.externalWebView
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
            if (webView != null) {
                missingId = R.id.flipper
                val flipper = ViewBindings.findChildViewById<SafeViewFlipper>(view, missingId)
                if (flipper != null) {
                    missingId = R.id.web_toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
                    if (toolbar != null) {
                        binding = ExternalWebBinding(root, webView, flipper, toolbar)
                        setContentView(binding.rootView)
                        // Calls the superclass back handling directly and skips this class's
                        // override, so the toolbar button leaves the screen at once while the back
                        // key first walks the web history.
                        binding.webToolbar.setNavigationOnClickListener { super.onBackPressed() }
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(AccountWebViewActivity.decrypt("") + resourceName)
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName = activityName

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    /**
     * Reads the ordinal written by createIntent. A missing extra gives -1 and getOrNull(-1)
     * returns null, so the screen falls back to AppView.webView; an out-of-range ordinal does the
     * same.
     */
    override fun getUiScreen(): AppView = AppView.values().getOrNull(intent.getIntExtra(AccountWebViewActivity.decrypt(""), -1)) ?: AppView.webView

    /**
     * Needs binding, so it must run after onCreate. Each call installs a fresh Chrome client and a
     * fresh view client, replacing any earlier ones.
     */
    fun loadUrl(url: String) {
        val webSettings = binding.externalWebView.settings
        com.netflix.mediaclient.util.WebUtils.configureWebSettings(webSettings)
        binding.externalWebView.webChromeClient = ExternalWebClient()
        webViewClient = ExternalWebViewClient(this)
        binding.externalWebView.webViewClient = webViewClient!!
        // Sets the flag so the back stack is dropped when this first page finishes.
        webViewClient!!.clearHistory()
        binding.externalWebView.setOnTouchListener(this::requestFocusOnTouch)
        Log.d(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt("") + url)
        binding.externalWebView.loadUrl(url)
    }

    override fun onBackPressed() {
        // A step of -1 makes this the same check as canGoBack: the back key returns to the
        // previous page while there is one.
        if (binding.externalWebView.canGoBackOrForward(-1)) {
            binding.externalWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Flips the flipper off the web view until onPageFinished flips it back, then loads the new
     * URL. A URL that is not http or https is only logged, and the current page stays. A missing
     * URL extra changes nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.w(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt(""))
        val url = intent.getStringExtra(AccountWebViewActivity.decrypt(""))
        if (url != null) {
            if (URLUtil.isNetworkUrl(url)) {
                setWebViewVisibility(false)
                webViewClient?.clearHistory()
                binding.externalWebView.loadUrl(url)
            } else {
                Log.e(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt("") + url + AccountWebViewActivity.decrypt(""))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // the start URL is loaded on the first start only; a later start keeps the page the user has reached
        if (webViewClient != null) return
        val intent = intent
        // No intent: log a warning and finish. No URL extra: return without loading or finishing.
        // A non-network URL: log an error and finish. Only a valid URL gets loaded.
        if (intent != null) {
            val url = intent.getStringExtra(AccountWebViewActivity.decrypt(""))
            if (url != null) {
                if (URLUtil.isNetworkUrl(url)) {
                    loadUrl(url)
                    return
                } else {
                    Log.e(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt("") + url + AccountWebViewActivity.decrypt(""))
                }
            } else {
                return
            }
        } else {
            Log.w(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt(""))
        }
        finish()
    }

    /**
     * showNext advances to the next child rather than picking one, so a call only flips when the
     * request differs from the tracked state. Example: true then true again gives one flip, not
     * two.
     */
    fun setWebViewVisibility(visibility: Boolean) {
        if (visibility != webViewVisible) {
            Log.i(AccountWebViewActivity.decrypt(""), AccountWebViewActivity.decrypt("") + webViewVisible)
            binding.flipper.showNext()
            webViewVisible = !webViewVisible
        }
    }

    companion object {
        // read on first use: starting AccountWebViewActivity initializes this class before that subclass's companion is set
        private val KEY_URL by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_EXTRAS by lazy { AccountWebViewActivity.decrypt("") }
        private val PLAYER_ID by lazy { AccountWebViewActivity.decrypt("") }
        private val SOURCE by lazy { AccountWebViewActivity.decrypt("") }
        private val VALUE_SOURCE by lazy { AccountWebViewActivity.decrypt("") }
        private val VALUE_PLATFORM by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_APPVIEW by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_PLATFORM by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_PACKAGE_NAME by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_DEVICE by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_CONTEXT by lazy { AccountWebViewActivity.decrypt("") }
        private val EXCEPTION_EMPTY_URL by lazy { AccountWebViewActivity.decrypt("") }
        private val EXCEPTION_INVALID_URL by lazy { AccountWebViewActivity.decrypt("") }
        private val EXCEPTION_INVALID_URL_SUFFIX by lazy { AccountWebViewActivity.decrypt("") }
        private val KEY_SDKVERSION by lazy { AccountWebViewActivity.decrypt("") }

        /**
         * require throws IllegalArgumentException with the constant's message if the URL is empty
         * or is not http or https. The appView is stored as its ordinal, which getUiScreen reads
         * back.
         */
        private fun createIntent(context: Context, url: String, playerId: String?, appView: AppView) = run {
            require(!StringUtils.isEmpty(url)) { EXCEPTION_EMPTY_URL }
            require(URLUtil.isNetworkUrl(url)) { "$EXCEPTION_INVALID_URL$url$EXCEPTION_INVALID_URL_SUFFIX" }
            val intent = Intent(context, ExternalLinkActivity::class.java)
            intent.putExtra(KEY_URL, url)
            val extras = Bundle().apply {
                // The player id is added only when it is given, so the appended query omits it
                // otherwise.
                playerId?.let { putString(PLAYER_ID, it) }
                putString(SOURCE, VALUE_SOURCE)
                putString(KEY_PACKAGE_NAME, context.applicationContext.packageName)
                putString(KEY_DEVICE, DeviceInfoBase.buildDeviceString())
                putString(KEY_CONTEXT, AccessSessionProvider.getAccessValue(context))
                putString(KEY_PLATFORM, VALUE_PLATFORM)
                // Every extra is stored as a String because addParametersToUrl reads each value
                // with getString.
                putString(KEY_SDKVERSION, Build.VERSION.SDK_INT.toString())
            }
            intent.putExtra(KEY_EXTRAS, extras)
            intent.putExtra(KEY_APPVIEW, appView.ordinal)
            intent
        }

        fun startActivity(activity: Activity, url: String, playerId: String? = null, appView: AppView, netflixActivityId: String) {
            val intent = createIntent(activity, url, playerId, appView)
            // Tags the intent with the calling activity's session key before the launch.
            NetflixActivity.Companion.addNetflixActivitySessionKey(intent, netflixActivityId)
            activity.startActivity(intent)
        }
    }

    class ExternalWebClient : WebChromeClient() {
        /**
         * Returning true marks the console message as handled by this client.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.i(
                TAG,
                consoleMessage.message() + VALUE_LINE + consoleMessage.lineNumber() + VALUE_SOURCE + consoleMessage.sourceId()
            )
            return true
        }

        companion object {
            private val VALUE_LINE = AccountWebViewActivity.decrypt("")
            private val VALUE_SOURCE = AccountWebViewActivity.decrypt("")
            private val TAG = AccountWebViewActivity.decrypt("")
        }
    }

    class ExternalWebViewClient(private val activity: ExternalLinkActivity) : WebViewClient() {
        /**
         * Set by clearHistory and reset by onPageFinished once the back stack has been cleared.
         */
        private var historyCleared = false
        /**
         * Original URL of the last finished page, so onPageFinished can tell a new page from the
         * same one.
         */
        private var lastOriginalUrl: String? = null

        @Deprecated("Use [onReceivedError(WebView, WebResourceRequest, WebResourceError)] instead.")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (com.netflix.mediaclient.util.NetworkConnectivity.isConnected(activity)) {
                val msg = "${EXCEPTION_URL}${failingUrl}" + "${EXCEPTION_CODE}${errorCode}${EXCEPTION_DESCRIPTION}${description}"
                CrashReporter.reportException(Throwable(msg))
                activity.endRenderNavigationLevelSession(RenderCompletionReason.Error)
            }
        }

        /**
         * This callback is not limited to the main page, so several failures on one page can each
         * report and end the session with Error. Nothing is reported while offline.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (com.netflix.mediaclient.util.NetworkConnectivity.isConnected(activity)) {
                val msg = "${EXCEPTION_URL}${request.url}${EXCEPTION_CODE}${error.errorCode}${EXCEPTION_DESCRIPTION}${error.description}"
                Log.errorFormat(TAG_LOG, ERROR_FORMAT, msg)
                CrashReporter.reportException(Throwable(msg))
                activity.endRenderNavigationLevelSession(RenderCompletionReason.Error)
            }
        }

        fun addParametersToUrl(url: String, gameInfoBundleParams: Bundle): String {
            val urlBuilder = Uri.parse(url).buildUpon()
            for (key in gameInfoBundleParams.keySet()) {
                urlBuilder.appendQueryParameter(key, gameInfoBundleParams.getString(key))
            }
            return urlBuilder.build().toString()
        }

        fun clearHistory() {
            historyCleared = true
        }

        /**
         * Only delegates to the base class.
         */
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }

        /**
         * The history check runs before lastOriginalUrl is updated. The page is then shown and the
         * render session ends as Success.
         */
        override fun onPageFinished(view: WebView, url: String) {
            val originalUrl = view.originalUrl
            // Drop the back stack once a different page has finished loading after a requested clear
            if (historyCleared && !com.netflix.mediaclient.util.StringUtils.isEqual(lastOriginalUrl, originalUrl)) {
                view.clearHistory()
                historyCleared = false
            }
            lastOriginalUrl = originalUrl
            activity.setWebViewVisibility(true)
            activity.endRenderNavigationLevelSession(RenderCompletionReason.Success)
            super.onPageFinished(view, url)
        }

        /**
         * An HTTP error status ends the session as Error but sends no crash report and ignores
         * connectivity.
         */
        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            activity.endRenderNavigationLevelSession(RenderCompletionReason.Error)
            Log.d(TAG, ERROR_RESPONSE + errorResponse.statusCode)
        }

        /**
         * For a same-host link, when the intent carries extras, it stops the WebView's own
         * navigation by returning true and loads the URL with the extras appended. Other hosts,
         * missing extras, or an exception while building the URL all return false, so the WebView
         * navigates as usual.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val intent = activity.intent
            val extras = intent.getBundleExtra(KEY_EXTRAS)
            return if (extras != null && request != null && isSameHostAsStartUrl(request.url, intent)) try {
                val intentUrl = request.url.toString()
                val params = addParametersToUrl(intentUrl, extras)
                view?.loadUrl(params)
                true
            } catch (e: Exception) {
                Log.e(TAG, EXCEPTION_ERROR)
                false
            } else {
                false
            }
        }

        private fun isSameHostAsStartUrl(target: Uri, intent: Intent): Boolean {
            val startUrl = intent.getStringExtra(KEY_URL) ?: return false
            val startHost = Uri.parse(startUrl).host ?: return false
            val targetHost = target.host ?: return false
            return URLUtil.isNetworkUrl(target.toString()) && startHost.equals(targetHost, ignoreCase = true)
        }

        companion object {
            /**
             * Unlike the outer companion's lazy constants, these are read when this companion is
             * first initialized.
             */
            private val KEY_EXTRAS = AccountWebViewActivity.decrypt("")
            private val EXCEPTION_URL = AccountWebViewActivity.decrypt("")
            private val EXCEPTION_CODE = AccountWebViewActivity.decrypt("")
            private val EXCEPTION_DESCRIPTION = AccountWebViewActivity.decrypt("")
            private val ERROR_FORMAT = AccountWebViewActivity.decrypt("")
            private val TAG = AccountWebViewActivity.decrypt("")
            private val TAG_LOG = AccountWebViewActivity.decrypt("")
            private val ERROR_RESPONSE = AccountWebViewActivity.decrypt("")
            private val EXCEPTION_ERROR = AccountWebViewActivity.decrypt("")
        }
    }
}
