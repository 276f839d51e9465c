/*
 * Runs the SDK sign-in flow as an activity that turns navigation events from SdkAuthViewModel into
 * the matching step: the welcome dialog, the login dialog, the profile gate activity or an
 * external privacy page. onCreate restores whether the profile gate is already open, opens the
 * gate if the launching intent carries a reason, then starts the view model's auth check and
 * observes its navigateTo stream. Each NavigateTo step first passes through checkTermsThen, which
 * can hold it behind a confirmation dialog. The profileGateShowing flag is shared by
 * showProfilesGate, onActivityResult and the saved state, so the gate is not launched a second
 * time, even after recreation.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.AppSecurityChecker
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.nfgsdk.R
import impl.SessionLoggerProvider
import interaction.reportScreenShown
import interaction.uiHadInteractionThatGuaranteesUserNeuter
import kotlinx.coroutines.launch
import app.agent.AppHolder
import app.ui2.ServiceHolder
import netflix.lifecycle.StatusCodes

/**
 * Relies on the view model to decide the next step; this class only shows dialogs, starts
 * activities and finishes itself.
 */
class SdkAuthActivity : SdkBaseActivity() {
    private val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    private lateinit var viewModel2: SdkAuthViewModel

    /**
     * Set when the gate activity is launched and cleared when a PROFILES_REQUEST_CODE result
     * arrives. It is saved in onSaveInstanceState and read back in onCreate.
     */
    private var profileGateShowing = false
    /**
     * Assigned EndUiFlow when the view model reports FinishWithSuccess, just before the activity
     * finishes.
     */
    private var activityResult: NetflixActivityResult? = null

    companion object {
        const val TAG = ""
        const val SAVED_STATE_PROFILE_GATE_SHOWING = ""
        /**
         * onActivityResult compares against this code to tell the gate's result apart from other
         * results.
         */
        private const val PROFILES_REQUEST_CODE = 9091

        private fun log(message: String) {
            Log.debug(RecaptchaRequestHandler.decryptString(""), message)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen, and
         * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance in the
         * task.
         */
        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            val startAuthActivityIntent = Intent(context, SdkAuthActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(startAuthActivityIntent, netflixActivitySessionKey)
            startAuthActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(startAuthActivityIntent)
        }

        /**
         * Same launch as startSdkAuthActivity, but it stores the reason's enum name as an extra,
         * which onCreate or onNewIntent turns back into a ProfileGateReason with valueOf.
         */
        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason,
            netflixActivitySessionKey: String,
        ) {
            val startAuthActivityIntent = Intent(context, SdkAuthActivity::class.java)
            startAuthActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(startAuthActivityIntent, netflixActivitySessionKey)
            startAuthActivityIntent.putExtra(RecaptchaRequestHandler.decryptString(""), reason.name)
            context.startActivity(startAuthActivityIntent)
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return netflixActivityName
    }

    override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override fun getUiScreen(): AppView {
        return AppView.nmLanding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle on first creation gives false. After recreation the saved value stops
        // showProfilesGate from launching a second gate.
        profileGateShowing = savedInstanceState?.getBoolean(RecaptchaRequestHandler.decryptString("")) ?: false
        log(RecaptchaRequestHandler.decryptString("") + profileGateShowing)

        // The gate opens before the view model is even created. valueOf throws
        // IllegalArgumentException if the stored name matches no ProfileGateReason constant.
        val gateReason = intent.getStringExtra(RecaptchaRequestHandler.decryptString(""))
        if (gateReason != null) {
            showProfilesGate(ProfileGateReason.valueOf(gateReason))
        }

        val factory = SdkAuthViewModelFactory(this)
        // ViewModelProvider gives back the retained view model after a configuration change, yet
        // checkAuthStatus is still called on every onCreate.
        viewModel2 = ViewModelProvider(this, factory).get(SdkAuthViewModel::class.java)
        viewModel2.checkAuthStatus() // start flow

        // The observer is bound to this activity's lifecycle, and LiveData hands a newly
        // registered observer its current value, so after recreation the last event is delivered
        // again.
        viewModel2.navigateTo.observe(
            this,
            Observer {
                log(RecaptchaRequestHandler.decryptString("") + it)
                if (it is SdkAuthViewModel.Event.NavigateTo) {
                    // Move to the next step in the flow
                    val authFlow = it.destination
                    log(RecaptchaRequestHandler.decryptString("") + authFlow)
                    // The whole switch runs inside checkTermsThen, so no step is taken before
                    // terms are handled. The lambda may run later, from the terms dialog's button.
                    checkTermsThen {
                        when (authFlow) {
                            SdkAuthViewModel.AuthFlow.WELCOME -> {
                                // WELCOME goes through the device check, which decides between the
                                // welcome dialog and a requirements dialog.
                                checkDeviceRequirements()
                            }

                            SdkAuthViewModel.AuthFlow.LOGIN -> {
                                showLoginDialog()
                            }

                            SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {
                                showProfilesGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                            }

                            // Opens the privacy page with a freshly generated session key, and
                            // this activity stays alive underneath it.
                            SdkAuthViewModel.AuthFlow.PRIVACY -> {
                                log(RecaptchaRequestHandler.decryptString(""))
                                ExternalLinkActivity.startActivity(
                                    this,
                                    RecaptchaRequestHandler.decryptString(""),
                                    null,
                                    AppView.privacyPolicy,
                                    NetflixActivitySessionKeyGenerator.generate(RecaptchaRequestHandler.decryptString("")),
                                )
                            }

                            else -> {
                                // Any other AuthFlow value is only logged and shows nothing.
                                Log.debug(
                                    RecaptchaRequestHandler.decryptString(""),
                                    RecaptchaRequestHandler.decryptString("") + authFlow.name + RecaptchaRequestHandler.decryptString(""),
                                )
                            }
                        }
                    }
                } else if (it is SdkAuthViewModel.Event.ShowError) {
                    log(
                        RecaptchaRequestHandler.decryptString("") + it.destination +
                            RecaptchaRequestHandler.decryptString("") + it.status,
                    )
                    // For a LOGIN error, APP_UPDATE_REQUIRED goes to the platform update flow and
                    // any other status puts the login dialog back up. An error for any other
                    // destination finishes the activity.
                    when (it.destination) {
                        SdkAuthViewModel.AuthFlow.LOGIN -> {
                            if (it.status == StatusCodes.APP_UPDATE_REQUIRED) {
                                Log.debug(RecaptchaRequestHandler.decryptString(""), RecaptchaRequestHandler.decryptString(""))
                                // Runs in lifecycleScope, so destroying the activity cancels it. A
                                // null platform context or UI skips the call.
                                lifecycleScope.launch {
                                    AppHolder.getPlatformContext()?.getUi()
                                        ?.completeOnAppUpdateRequiredFlow()
                                }
                            } else {
                                // If a login dialog already exists, it is reset rather than
                                // duplicated, and then handleErrors receives the failing status.
                                showLoginDialog()
                                handleErrors(it.status)
                            }
                        }
                        else -> {
                            finish()
                        }
                    }
                } else if (it == SdkAuthViewModel.Event.FinishWithSuccess) {
                    log(RecaptchaRequestHandler.decryptString(""))
                    activityResult = NetflixActivityResult.EndUiFlow
                    finish()
                }
            },
        )

        // Touches outside the window do not finish the activity, so the flow cannot be skipped
        // that way.
        setFinishOnTouchOutside(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the extra from the delivered intent parameter. getIntent() is not replaced here,
        // so onCreate's copy stays unchanged.
        val gateReason = intent.getStringExtra(RecaptchaRequestHandler.decryptString(""))
        if (gateReason != null) {
            showProfilesGate(ProfileGateReason.valueOf(gateReason))
        }
    }

    fun checkDeviceRequirements() {
        // Device requirements must be met
        val reason = IntentUtils.renewableFlag
        // The welcome dialog appears only when renewableFlag differs from the compared value and
        // userAuthFlag is at least 1572864000. For example, 1572863999 shows the requirements
        // dialog instead, and its OK button still leads to the welcome dialog through
        // onRequirementsDismissed.
        if (RecaptchaRequestHandler.decryptString("") != reason && IntentUtils.userAuthFlag >= 1572864000L) {
            showWelcomeDialog()
        } else {
            displayServiceAgentDialog(
                title = getString(R.string.ngp_device_requirements_not_met_title),
                message = getString(R.string.npg_device_requirements_not_met_message),
                cta = getString(R.string.label_ok),
                posButtonHandler = { onRequirementsDismissed(this) },
                true,
            )
        }
    }

    /**
     * The runnable runs at once unless the checker reports isTrustedIssuer true and isResultOk
     * false. In that case it still runs when the permission is requested, the signature check
     * passes and the provider is in the manifest. Otherwise a dialog appears, and only its
     * positive button runs it.
     */
    fun checkTermsThen(runnable: () -> Unit) {
        // Must handle terms prior to moving on anywhere
        val terms = AppSecurityChecker.getInstance(this)
        val trustedIssuer = terms.isTrustedIssuer
        if (trustedIssuer && !terms.isResultOk) {
            val requirementsMet = terms.isPermissionRequested &&
                terms.isPermissionSignature &&
                terms.hasProviderInManifest
            if (!trustedIssuer || requirementsMet) {
                runnable()
            } else {
                val termsMessages = ArrayList<String>()
                termsMessages.add(RecaptchaRequestHandler.decryptString(""))

                displayServiceAgentDialog(
                    title = RecaptchaRequestHandler.decryptString(""),
                    message = termsMessages.joinToString("\n"),
                    cta = getString(R.string.label_ok),
                    posButtonHandler = { markTermsAcceptedAndRun(terms, runnable) },
                    false,
                )
            }
        } else {
            runnable()
        }
    }

    /**
     * The tag lookup stops repeated WELCOME events from stacking dialogs, and the dialog cannot be
     * cancelled by back or outside touches.
     */
    fun showWelcomeDialog() {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag(WelcomeDialogFragment.TAG)
        if (fragment == null) {
            val welcomeFragment = WelcomeDialogFragment()
            welcomeFragment.isCancelable = false
            welcomeFragment.show(fm, WelcomeDialogFragment.TAG)
            // On dismissal, the listener reports a user interaction for the nmLanding screen.
            welcomeFragment.dialog?.setOnDismissListener { di -> onWelcomeDismissed(this, di) }
        }
    }

    /**
     * Uses a checked cast: a null holder skips reporting, but a non-null instance that is not a
     * SessionLoggerProvider would throw ClassCastException.
     */
    private fun onWelcomeDismissed(activity: SdkAuthActivity, di: DialogInterface) {
        (ServiceHolder.getInstance() as SessionLoggerProvider?)?.nmSessionApi
            ?.uiHadInteractionThatGuaranteesUserNeuter(activity, AppView.nmLanding)
    }

    private fun onRequirementsDismissed(activity: SdkAuthActivity) {
        activity.showWelcomeDialog()
    }

    /**
     * The flag is set before the runnable runs, so a later terms check on the same checker object
     * passes without showing the dialog again.
     */
    private fun markTermsAcceptedAndRun(terms: AppSecurityChecker, runnable: () -> Unit) {
        terms.isResultOk = true
        runnable()
    }

    /**
     * The welcome dialog is dismissed first, so only one of the two dialogs is on screen at a
     * time.
     */
    fun showLoginDialog() {
        // Stop showing
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag(WelcomeDialogFragment.TAG)
        (fragment as? WelcomeDialogFragment)?.dismiss()

        // Start login dialog
        val loFragment = fm.findFragmentByTag(LoginDialogFragment.TAG)
        // The screen-shown report and the dismiss listener happen only when a new login dialog is
        // created. An existing one is just reset.
        if (loFragment == null) {
            val loginDialogFragment = LoginDialogFragment()
            loginDialogFragment.isCancelable = false
            (ServiceHolder.getInstance() as SessionLoggerProvider?)?.nmSessionApi
                ?.reportScreenShown(this, AppView.login)
            loginDialogFragment.show(fm, LoginDialogFragment.TAG)
            loginDialogFragment.dialog?.setOnDismissListener { di -> onLoginDismissed(this, di) }
        } else {
            (loFragment as? LoginDialogFragment)?.reset()
        }
    }

    private fun onLoginDismissed(activity: SdkAuthActivity, di: DialogInterface) {
        (ServiceHolder.getInstance() as SessionLoggerProvider?)?.nmSessionApi
            ?.uiHadInteractionThatGuaranteesUserNeuter(activity, AppView.login)
    }

    /**
     * The guard makes repeated gate requests, from the intent, onNewIntent or the view model,
     * launch at most one gate until a result arrives.
     */
    fun showProfilesGate(context: ProfileGateReason) {
        if (profileGateShowing) {
            log(RecaptchaRequestHandler.decryptString(""))
            return
        }
        log(RecaptchaRequestHandler.decryptString(""))
        profileGateShowing = true
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            this,
            context,
            NetflixActivitySessionKeyGenerator.generate(RecaptchaRequestHandler.decryptString("")),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The flag is cleared for any result code, so a cancelled gate can be launched again. Only
        // RESULT_OK, meaning a profile was picked, finishes this activity.
        if (requestCode == PROFILES_REQUEST_CODE) {
            profileGateShowing = false
            if (resultCode == Activity.RESULT_OK) {
                // Profile selected
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under the same key that onCreate reads, so recreation keeps the gate guard.
        outState.putBoolean(RecaptchaRequestHandler.decryptString(""), profileGateShowing)
    }

    /**
     * The lifecycle overrides below only add logging before calling through to the superclass.
     */
    override fun onResume() {
        log(RecaptchaRequestHandler.decryptString(""))
        super.onResume()
    }

    override fun onPause() {
        log(RecaptchaRequestHandler.decryptString(""))
        super.onPause()
    }

    /**
     * Every exit path, whether success, error or profile selection, goes through here and is
     * logged.
     */
    override fun finish() {
        log(RecaptchaRequestHandler.decryptString(""))
        super.finish()
    }

    override fun onDestroy() {
        log(RecaptchaRequestHandler.decryptString(""))
        super.onDestroy()
    }
}
