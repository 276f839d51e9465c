/*
 * Base activity that localizes its configuration to the user's current locale, keeps at most one
 * tracked dialog on screen, tracks render-navigation sessions and reports a result to every
 * session key that launched it. Each intent handled in onCreate or onNewIntent must carry a
 * session key, and all keys are collected in a set. When the activity is destroyed while
 * finishing, each key is sent the subclass's result through NetflixActivityResultHolder, which
 * resumes the suspended caller. Start, stop, create and explicit finish are also forwarded to
 * NetflixActivityStateManager, and ResourceCache gets a per-activity entry on create that is
 * purged on destroy.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.DialogHelper
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import localization.LocaleConfigurationHelper
import app.navigation.RenderCompletionReporter
import app.resources.ResourceCache
import java.util.Locale

abstract class NetflixActivity : AppCompatActivity() {
    /**
     * Main-looper handler created in onCreate and passed to the alert dialog factory; it is null
     * before onCreate runs.
     */
    private var mainHandler: Handler? = null
    /**
     * Dialog currently tracked as on screen; each displayDialog call replaces it, and onDestroy
     * dismisses it.
     */
    private var currentDialog: UpdateDialog? = null
    private val renderNavigationLevelTracker = RenderCompletionReporter()
    /**
     * Serializes displayDialog, so dismissing the old dialog, showing the new one and recording it
     * happen as one step.
     */
    private val dialogLock = Any()
    /**
     * Session keys from every handled intent. Insertion order makes results go out in arrival
     * order, and a repeated key is stored once.
     */
    private val sessionKeys = LinkedHashSet<String>()

    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    abstract fun getNetflixActivityResult(): NetflixActivityResult?

    abstract fun getUiScreen(): AppView

    open fun getOrigination(): AppView? {
        return null
    }

    /**
     * Overrides the locale in the incoming configuration with the user's current locale. When no
     * platform is set up, the helper receives a null locale instead.
     */
    override fun applyOverrideConfiguration(newConfig: Configuration) {
        val context: Context = baseContext
        val locale: Locale?
        if (NetflixPlatformProvider.netflixPlatform != null) {
            val userLocale: UserLocale = LocaleManager.getInstance(context).getCurrentLocale()
            locale = userLocale.locale
        } else {
            Log.error(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            locale = null
        }
        val config = LocaleConfigurationHelper.withLocale(newConfig, locale)
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + config)
        super.applyOverrideConfiguration(config)
    }

    /**
     * Starts from an empty Configuration, so only the locale is overridden. It then goes through
     * the overridden applyOverrideConfiguration above, which resolves the locale again from the
     * base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val originalConfiguration = Configuration()
        val locale: Locale?
        if (NetflixPlatformProvider.netflixPlatform != null) {
            val userLocale: UserLocale = LocaleManager.getInstance(newBase).getCurrentLocale()
            locale = userLocale.locale
        } else {
            Log.error(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            locale = null
        }
        val newConfig: Configuration = LocaleConfigurationHelper.withLocale(originalConfiguration, locale)
        applyOverrideConfiguration(newConfig)
        try {
            SplitCompat.install(applicationContext)
        } catch (error: Throwable) {
            // Split support is optional; the activity keeps running without it.
        }
    }

    /**
     * Returns null without showing anything when the builder is null or the activity is finishing
     * or destroyed. Otherwise the previous dialog is dismissed before the new one is shown, so
     * only one stays tracked.
     */
    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        if (builder != null && !isFinishing && !isDestroyed) {
            val dialog: UpdateDialog
            synchronized(dialogLock) {
                dialog = builder.create()
                if (currentDialog != null) {
                    currentDialog!!.dismiss()
                }
                // The dialog is shown without focus so it takes over the activity's system UI visibility.
                dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                DialogHelper.show(dialog)
                // Copies the activity's system UI visibility onto the dialog while the dialog is
                // still unfocusable.
                dialog.window!!.decorView.systemUiVisibility = window.decorView.systemUiVisibility
                // Clearing the flag afterwards lets the dialog take focus and key input again.
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                currentDialog = dialog
            }
            return dialog
        }
        return null
    }

    /**
     * Uses the error_login_failure_unknown_title string as the title and passes on down the
     * overload chain to a single OK button.
     */
    fun displayServiceAgentDialog(message: String?, posButtonHandler: Runnable?, cancellable: Boolean) {
        displayServiceAgentDialog(getString(R.string.error_login_failure_unknown_title), message, posButtonHandler, cancellable)
    }

    /**
     * Supplies the label_ok string as the text of the only button.
     */
    fun displayServiceAgentDialog(title: String?, message: String?, posButtonHandler: Runnable?, cancellable: Boolean) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), posButtonHandler, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta1: String?,
        posButtonHandler: Runnable?,
        cta2: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Does nothing once the activity is finishing or destroyed; displayDialog checks this
        // again.
        if (!isFinishing && !isDestroyed) {
            // A second button appears only when cta2 is non-null; otherwise negButtonHandler is
            // ignored. For example, cta2 = null with a handler still yields a one-button dialog.
            val descriptor: AlertDialogDescriptor = if (cta2 != null) {
                AlertDialogFactory.TwoButtonAlertDialogDescriptor(title, message, cta1, posButtonHandler, cta2, negButtonHandler)
            } else {
                AlertDialogDescriptor(title, message, cta1, posButtonHandler)
            }
            val builder = AlertDialogFactory.createDialog(this, mainHandler, descriptor)
            builder.setCancelable(cancellable)
            displayDialog(builder)
        }
    }

    /**
     * Single-button form: it passes null for the second label and handler, so the one-button
     * descriptor is chosen.
     */
    fun displayServiceAgentDialog(title: String?, message: String?, cta: String?, posButtonHandler: Runnable?, cancellable: Boolean) {
        displayServiceAgentDialog(title, message, cta, posButtonHandler, null, null, cancellable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a platform, the activity launches the start intent, if there is one, and
        // finishes. The rest of onCreate still runs afterward, including the session key check.
        if (NetflixPlatformProvider.netflixPlatform == null) {
            Log.error(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            val startIntent = IntentUtils.getStartIntent(this)
            if (startIntent != null) {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                startActivity(startIntent)
            }
            // finish is overridden below, so this call is also reported to the state manager.
            finish()
        }
        mainHandler = Handler(Looper.getMainLooper())
        val resourceCache = ResourceCache.INSTANCE
        // Creates this activity's callback map in the shared cache only once. onDestroy uses its
        // keys to purge matching entries from ResourceCache.cache.
        if (resourceCache.otherCache[this] == null) {
            resourceCache.otherCache[this] = HashMap<UserAgentCallback, Any>()
        }
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        val startingIntent: Intent = intent
        // Throws IllegalStateException when the launching intent has no session key.
        registerSessionKeyFromIntent(startingIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        val resourceCache = ResourceCache.INSTANCE
        // Removes the activity's map, then removes each of its callback keys from the main cache,
        // which drops the entries tied to this activity.
        val remove = resourceCache.otherCache.remove(this)
        if (remove != null) {
            for (callback in (remove as Map<*, *>).keys) {
                resourceCache.cache.remove(callback)
            }
        }
        if (currentDialog != null) {
            currentDialog!!.dismiss()
            currentDialog = null
        }
        // Results are sent only when the activity is finishing; a destroy that is not a finish
        // sends nothing.
        if (isFinishing) {
            var netflixActivityResult = getNetflixActivityResult()
            // A subclass that returns null is reported as EndWithMissingResult, so waiters are
            // still resumed.
            if (netflixActivityResult == null) {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                netflixActivityResult = NetflixActivityResult.EndWithMissingResult
            }
            // Every collected key gets the same result; notifyResult ignores keys that have no
            // waiter.
            for (sessionKey in sessionKeys) {
                Log.debug(
                    VisibilityCounterViewModel.decodeString(""),
                    VisibilityCounterViewModel.decodeString("") + sessionKey + VisibilityCounterViewModel.decodeString("") + netflixActivityResult
                )
                NetflixActivityResultHolder.notifyResult(sessionKey, netflixActivityResult)
            }
        }
    }

    open fun startRenderNavigationLevelSession() {
        val tracker = renderNavigationLevelTracker
        // If a level is still open, or the logger already holds the exclusive session, it is
        // reported as Cancelled before the new one starts. The tracker therefore holds one level
        // at a time.
        if (tracker.navigationLevel != null ||
            Logger.INSTANCE.existExclusiveSession(VisibilityCounterViewModel.decodeString(""))
        ) {
            Log.error(RenderCompletionReporter.logTag, VisibilityCounterViewModel.decodeString(""))
            tracker.reportRenderCompletion(RenderCompletionReason.Cancelled)
        }
        val level = RenderNavigationLevel(null, null, null, null, null, false, null)
        tracker.navigationLevel = level
        Logger.INSTANCE.startSession(level)
    }

    /**
     * Reports the given reason for the level opened by startRenderNavigationLevelSession.
     */
    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        renderNavigationLevelTracker.reportRenderCompletion(reason)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.debug(
            VisibilityCounterViewModel.decodeString(""),
            VisibilityCounterViewModel.decodeString("") + intent.getStringExtra(VisibilityCounterViewModel.decodeString(""))
        )
        // Intents delivered to an existing instance add their keys too, so one activity can answer
        // several waiters.
        registerSessionKeyFromIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    /**
     * Every explicit finish, including the one in onCreate, is reported to the state manager by
     * activity name.
     */
    override fun finish() {
        super.finish()
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(getNetflixActivityName())
    }

    // Every intent that reaches this activity must carry a session key; the result is reported to it on finish.
    private fun registerSessionKeyFromIntent(intent: Intent) {
        // A missing key is fatal, and the exception message includes the activity name.
        val netflixActivitySessionKey = intent.getStringExtra(VisibilityCounterViewModel.decodeString(""))
            ?: throw IllegalStateException(
                VisibilityCounterViewModel.decodeString("") + getNetflixActivityName() + VisibilityCounterViewModel.decodeString("")
            )
        sessionKeys.add(netflixActivitySessionKey)
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + netflixActivitySessionKey)
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + sessionKeys)
    }

    companion object {
        /**
         * Puts the session key into the intent as a string extra and returns the intent from
         * putExtra, so calls can be chained.
         */
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String): Intent =
            intent.putExtra(VisibilityCounterViewModel.decodeString(""), netflixActivitySessionKey)
    }
}
