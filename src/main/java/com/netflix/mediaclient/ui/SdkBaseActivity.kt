/*
 * Base activity for the SDK's screens that turns failed statuses into service-agent dialogs, sends
 * the user to a store when a game update is needed, and re-checks player access after they return.
 * onCreate registers a network callback that onDestroy unregisters; that callback debounces
 * changes and calls the onNetworkChange hook only when no network is left. The
 * isExpectingCheckAuthOnStart flag links the flows: it is set once a store intent is launched,
 * kept across recreation through saved state or an intent extra, and read in onStart to run
 * doCheckAuth, which clears it and finishes the activity when access is denied.
 */
package com.netflix.mediaclient.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.ErrorChecks
import com.netflix.mediaclient.util.IntentUtils
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.PackageConstants
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.R
import netflix.lifecycle.StatusCodes
import app.access.AccessApiImpl
import app.access.PlayerAccessManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses inherit the error dialogs, the store redirect and the start-time access check, and
 * may override onNetworkChange.
 */
abstract class SdkBaseActivity : NetflixActivity() {

    /**
     * Used only for its viewModelScope in doCheckAuth; it is lateinit and set in onCreate, so
     * calling doCheckAuth before onCreate throws.
     */
    private lateinit var viewModel: VisibilityCounterViewModel
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the activity.
     */
    private lateinit var networkCallback: NetworkListener

    /**
     * One shared instance, so removeCallbacks in NetworkListener can cancel a pending check before
     * it posts the next one.
     */
    private val networkChangeRunnable = Runnable { checkNetworkAndNotify() }

    /**
     * Only this class can change it: goPlayStoreAndCheckAuth sets it, onCreate restores it, and
     * doCheckAuth clears it on NO_ACCESS.
     */
    var isExpectingCheckAuthOnStart = false
        private set

    /**
     * No-op by default; it runs only after the debounce delay, and only if the network is still
     * unavailable then.
     */
    open fun onNetworkChange() {}

    /**
     * Wired to the reset-password button; the activity starts only if resolveActivity finds a
     * handler, so with no handler the tap does nothing and nothing is thrown.
     */
    private fun openLoginHelp() {
        val intent = Intent(VisibilityCounterViewModel.decodeString(""), LoginDialogFragment.loginHelpUrl).apply {
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            }
        }
    }

    /**
     * Runs on the debounce timer, so it checks the state one second after the last change, not the
     * state at the time of the event.
     */
    private fun checkNetworkAndNotify() {
        if (!NetworkConnectivity.isNetworkAvailable(this)) {
            onNetworkChange()
        }
    }

    private fun runPlayStoreCheck() = goPlayStoreAndCheckAuth()

    /**
     * Wired to the create-password button with the same resolve-then-start guard as openLoginHelp.
     */
    private fun openLoginHelpFallback() {
        val intent = Intent(VisibilityCounterViewModel.decodeString(""), LoginDialogFragment.loginHelpUrl).apply {
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            }
        }
    }

    /**
     * Posted by killApp after a delay so it runs after finish has been requested.
     */
    private fun relaunchApp() {
        Log.info(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
        IntentUtils.restartApplication(application)
    }

    /**
     * Picks the first intent that resolves: vendor store (only when the manufacturer matches),
     * then store app, then web. If none resolves, it calls killApp and does not set the flag.
     */
    fun goPlayStoreAndCheckAuth() {
        val pkgName = packageName
        val packageConst = PackageConstants.constant

        // Try the vendor store first when it applies, then the store app, then the web store
        val marketIntent: Intent? = run {
            if (DeviceInfo.isManufacturerMatch()) {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                val vendorIntent = Intent()
                vendorIntent.data = Uri.parse("${VisibilityCounterViewModel.decodeString("")}$pkgName")
                if (IntentUtils.resolveActivity(this@SdkBaseActivity, vendorIntent) != null) {
                    Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                    return@run vendorIntent
                }
            }

            val storeIntent = Intent(VisibilityCounterViewModel.decodeString(""))
            storeIntent.data = Uri.parse("${VisibilityCounterViewModel.decodeString("")}$pkgName")
            if (IntentUtils.resolveActivity(this@SdkBaseActivity, storeIntent) != null) {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                return@run storeIntent
            }

            Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            val webIntent = Intent()
            webIntent.data = Uri.parse("${VisibilityCounterViewModel.decodeString("")}$pkgName")
            if (IntentUtils.resolveActivity(this@SdkBaseActivity, webIntent) == null) {
                null
            } else {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                webIntent
            }
        }

        if (marketIntent == null) {
            Log.info(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            killApp(VisibilityCounterViewModel.decodeString(""))
        } else {
            // The flag lets the store open as a new task instead of inside this activity's task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                Log.info(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            } finally {
                // Re-check auth in onStart once the user comes back from the store
                isExpectingCheckAuthOnStart = true
            }
        }
    }

    /**
     * Maps a status to a dialog. A null status becomes DEFAULT_ERROR, and the network-code test
     * runs before the equality checks. SUPPRESSED_ERROR and SILENT_ERROR return early with no
     * dialog and no log event. For example, INCORRECT_PASSWORD shows a reset-password button that
     * calls openLoginHelp plus a retry button that has no action.
     */
    fun handleErrors(status: Status?) {
        val networkError = status ?: StatusCodes.DEFAULT_ERROR
        var primaryButtonLabel = getString(R.string.label_ok)
        var body: String
        var header: String
        val statusCode = networkError.statusCode.toString()
        val systemProperty = StringUtils.systemProperty

        var action: Runnable? = null
        var secondaryButtonLabel: String? = null
        var title: String? = null
        if (ErrorChecks.isNetworkError(networkError.statusCode)) {
            header = getString(R.string.error_no_network_title)
            // Each body is the category message, then systemProperty, then the formatted error
            // code, so the code always shows in the dialog.
            body = "${getString(R.string.error_no_network_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
        } else if (StatusCodes.SUPPRESSED_ERROR == networkError) {
            return
        } else if (StatusCodes.INCORRECT_PASSWORD == networkError) {
            header = getString(R.string.error_incorrect_password_title)
            body = "${getString(R.string.error_incorrect_password_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
            primaryButtonLabel = getString(R.string.error_cta_reset_password)
            action = Runnable { openLoginHelp() }
            secondaryButtonLabel = getString(R.string.error_cta_retry)
        } else if (StatusCodes.LOGIN_THROTTLED == networkError) {
            header = getString(R.string.error_login_throttling_title)
            body = "${getString(R.string.error_login_throttling_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
        } else if (StatusCodes.NOT_ELIGIBLE_FOR_GAMES == networkError) {
            header = getString(R.string.error_not_eligible_games_title)
            body = "${getString(R.string.error_not_eligible_games_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
        } else if (StatusCodes.SILENT_ERROR == networkError) {
            return
        } else if (StatusCodes.GAME_UPDATE_REQUIRED == networkError) {
            header = getString(R.string.error_game_update_title)
            body = "${getString(R.string.error_game_update_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
            primaryButtonLabel = getString(R.string.error_game_update_cta)
            action = Runnable { runPlayStoreCheck() }
        } else if (StatusCodes.PASSWORD_REQUIRED == networkError) {
            header = getString(R.string.label_password_required)
            body = "${getString(R.string.description_password_required)}$systemProperty${getString(R.string.error_code, statusCode)}"
            primaryButtonLabel = getString(R.string.error_cta_create_password)
            action = Runnable { openLoginHelpFallback() }
            secondaryButtonLabel = getString(R.string.error_cta_try_again)
        } else {
            header = getString(R.string.error_login_failure_unknown_title)
            body = "${getString(R.string.error_login_failure_unknown_message)}$systemProperty${getString(R.string.error_code, statusCode)}"
        }
        if (!networkError.message.isNullOrEmpty()) {
            title = networkError.message
        }
        // A usable message replaces only the body text; the header stays the category title and
        // the error code is kept.
        body = if (title != null && !title.isBlank()) {
            "$title$systemProperty${getString(R.string.error_code, statusCode)}"
        } else {
            body
        }
        // The arguments, in order, are the header, body, primary label, primary action, and
        // secondary label, with null and false for the last two; only the branches that set action
        // or secondaryButtonLabel pass non-null values.
        displayServiceAgentDialog(
            header,
            body,
            primaryButtonLabel,
            action,
            secondaryButtonLabel,
            null,
            false
        )
        // Logged after the dialog for every case that shows one, always tagged as a password
        // sign-in.
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    networkError.statusCode.value.toString(),
                    networkError.statusCode.name,
                    true,
                    null,
                    null
                ),
                AuthType.password
            )
        )
    }

    /**
     * The access check runs on Dispatchers.IO in the view model's scope, and finishing is done on
     * Main. Any status other than NO_ACCESS leaves the flag set, so the check runs again on the
     * next onStart.
     */
    fun doCheckAuth() {
        val accessApi = NetflixGames.getInstance().accessApi as AccessApiImpl
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val granted = (accessApi.session as PlayerAccessManager).checkPlayerAccess(VisibilityCounterViewModel.decodeString(""))

            if (granted.status == StatusCodes.NO_ACCESS) {
                withContext(Dispatchers.Main) {
                    isExpectingCheckAuthOnStart = false
                    finish()
                }
            }
        }
    }

    /**
     * Finishes now and relaunches through the main handler after 200 ms.
     */
    fun killApp(reason: String) {
        Log.info(VisibilityCounterViewModel.decodeString(""), "${VisibilityCounterViewModel.decodeString("")}$reason")
        finish()
        ThreadUtils.mainHandler.postDelayed({ relaunchApp() }, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)

        networkCallback = NetworkListener(this@SdkBaseActivity)
        // The callback covers only networks with internet capability on Wi-Fi or cellular
        // transport.
        val networkRequest =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        // Either source being true turns the flag on. Saved state covers recreation, and the
        // intent extra lets the launcher ask for a check on first start.
        isExpectingCheckAuthOnStart =
            savedInstanceState?.getBoolean(VisibilityCounterViewModel.decodeString(""), false) == true ||
                intent.extras?.getBoolean(VisibilityCounterViewModel.decodeString(""), false) == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the flag so a recreated activity still re-checks access after the store visit.
        outState.putBoolean(VisibilityCounterViewModel.decodeString(""), isExpectingCheckAuthOnStart)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start while the flag is set, not only the first one after returning from
        // the store.
        if (isExpectingCheckAuthOnStart) {
            doCheckAuth()
        }
    }

    override fun onDestroy() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Unregistering before super.onDestroy stops the callback from holding this activity after
        // it is destroyed.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    // Debounces network changes by one second before re-checking connectivity
    private class NetworkListener(private val activity: SdkBaseActivity) :
        ConnectivityManager.NetworkCallback() {
        /**
         * Both events restart a one-second timer. For example, if the network is lost at 0 s and
         * available at 0.4 s, the first post is removed and only one check runs, at 1.4 s.
         */
        override fun onAvailable(network: Network) {
            ThreadUtils.mainHandler.removeCallbacks(activity.networkChangeRunnable)
            ThreadUtils.mainHandler.postDelayed(activity.networkChangeRunnable, 1000L)
        }

        override fun onLost(network: Network) {
            // Losing a network goes through the same debounce, so a quick switch between Wi-Fi and
            // cellular does not trigger onNetworkChange.
            ThreadUtils.mainHandler.removeCallbacks(activity.networkChangeRunnable)
            ThreadUtils.mainHandler.postDelayed(activity.networkChangeRunnable, 1000L)
        }
    }

    companion object {
        const val TAG = ""
        const val PARAM_DO_CHECK_AUTH_ON_START = ""
    }
}
