/*
 * Shows an error screen for a failure status passed in the intent extras. onCreate reads the last
 * stored error code from preferences and has StatusBundleParser build a status from the extras and
 * that code. If the status is not an error, the activity finishes at once. Otherwise it shows
 * SdkErrorFragment and stores the new code for the next launch. The fragment reports the user's
 * choice through the Listener callbacks, which map to retry, Play Store then retry, killing the
 * app, or finishing. Back presses move the whole task to the background instead of leaving this
 * screen.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StatusBundleParser
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {
    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retrieve status from bundle
        val intent = intent
        val lastErrorCode = getLastErrorCodeValue(this)
        val bundle: Bundle = intent.extras ?: Bundle()
        val status = StatusBundleParser.statusFromBundle(bundle, lastErrorCode)
        // Non-negative status values count as no error. For example, a value of 0 finishes the
        // activity before any layout is set.
        if(status.statusCode.value >= 0) {
            // We have no error
            Log.error(SdkErrorFragment.decodeString(""), SdkErrorFragment.decodeString(""))
            finish()
            return
        }

        // Initialize UI
        setContentView(R.layout.sdk_error_activity)
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, SdkErrorFragment.newInstance(status), SdkErrorFragment.decodeString(""))
                .commitNow()
        // Saved only after a real error is shown, so the value read on the next launch is the last
        // error that was displayed.
        SdkErrorActivity.putLastErrorCodeValue(this, status.statusCode)
    }

    companion object {
        const val TAG = ""
        private val lastErrorCodeKey = SdkErrorFragment.decodeString("")

        fun getLastErrorCodeValue(context: Context): Int {
            // Returns -2 when no code has been stored yet.
            return PrefsStore.getInt2(context, lastErrorCodeKey, -2)
        }

        fun putLastErrorCodeValue(context: Context, statusCode: StatusCode): Boolean {
            return PrefsStore.putInt(context, lastErrorCodeKey, statusCode.value)
        }

        /**
         * Convenience method to start [SdkErrorActivity]
         */
        fun startSdkErrorActivity(context: Context, extras: Bundle?, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            // Starting an activity from a context that is not an Activity requires a new task, so
            // callers may pass any context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            if(extras != null) {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow;
    }

    override fun getUiScreen(): AppView = AppView.errorDialog


    /**
     * Moves the task to the background instead of navigating back
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    // SdkErrorFragment.Listener
    override fun onRetry() {
        doCheckAuth()
    }

    override fun onGoPlayStoreAndRetry() {
        goPlayStoreAndCheckAuth()
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onFinish() {
        finish()
    }
}
