package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlin.math.max
import kotlin.math.min
import netflix.lifecycle.StatusCodes

/**
 * The purpose of this class is to request a recaptcha token through Google Play services.
 *
 * If the recaptcha is successful, then it passes the response token back to the caller.
 * In the case of a problem, it will return an error.
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    @JvmField
    var timeoutRunnable: TimeoutRunnable? = null
    @JvmField
    var pendingCaller: RecaptchaManager.RecaptchaResponseCallback? = caller
    @JvmField
    var recaptchaHandle: RecaptchaHandle? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    fun handleLoginConfig(data: NgpLoginConfigurationQuery.Data) {
        if (activity.isFinishing || activity.isDestroyed) {
            deliverResult(NetflixStatus(StatusCode.RECAPTCHA_ACTIVITY_INACTIVE), -1)
        } else {
            val ngpConfig = data.ngpLoginConfiguration
            val siteConfig = ngpConfig?.siteConfig
            val siteKey = siteConfig?.siteKey
            val startSdkTime = System.currentTimeMillis()

            // Set timeout.. add a minimum time out value of 1 second, and a maximum of 3 seconds:
            var timeoutInMillis = 3000
            if (siteConfig != null) {
                timeoutInMillis = siteConfig.timeoutMs
                timeoutInMillis = min(max(timeoutInMillis, 1000), 3000)
            }
            if (siteKey == null) {
                deliverResult(NetflixStatus(StatusCode.RECAPTCHA_NO_SITE_KEY), -1)
            } else {
                // The Main Thread proper timeout (in case the token takes longer than maximum allowable time)
                timeoutRunnable = TimeoutRunnable(timeoutInMillis)
                ThreadUtils.mainHandler.postDelayed(timeoutRunnable!!, timeoutInMillis.toLong())

                // Start trying to get the response:
                Log.d(TAG, decryptString("") + siteKey)
                // Init SDK and execute the request.
                Recaptcha.getClient(activity).init(siteKey)
                    .addOnSuccessListener { recaptchaHandle ->
                        this.recaptchaHandle = recaptchaHandle

                        Log.d(TAG, decryptString(""))

                        Recaptcha.getClient(activity)
                            .execute(recaptchaHandle, RecaptchaAction(decryptString("")))
                            .addOnSuccessListener { result ->
                                Log.d(TAG, decryptString(""))
                                handleRecaptchaResult(startSdkTime, result)
                            }
                            .addOnFailureListener { _ ->
                                val elapsed = System.currentTimeMillis() - startSdkTime
                                deliverResult(NetflixStatus(StatusCode.RECAPTCHA_EXECUTE_FAILED), elapsed.toInt())
                            }
                    }
                    .addOnFailureListener { _ -> deliverResult(NetflixStatus(StatusCode.RECAPTCHA_INIT_FAILED), -1) }
            }

        }
    }

    fun execute() {
        val status = canDoRecaptcha(activity)
        Log.d(TAG, decryptString("") + status)
        if (status.value < 0) {
            deliverResult(NetflixStatus(status), -1)
            return
        }

        // Need to retrieve the site key from the login configuration.
        val netflixPlatform = NetflixPlatformProvider.getNetflixPlatform()
        val agent = netflixPlatform?.agentRegistry?.findAgent(UserAgent::class.java)

        if (agent == null) {
            deliverResult(NetflixStatus(StatusCode.USER_AGENT_UNAVAILABLE), -1)
        } else {
            agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                    handleLoginConfig(response)
                }

                override fun onLoginConfigFail(res: Status) {
                    // Handle failure case
                    deliverResult(res, -1)
                }
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(TAG, decryptString("") + recaptchaHandle)
        recaptchaHandle?.let {
            Recaptcha.getClient(activity).close(it)
        }
    }

    /**
     * When the timeout is hit, then shutdown this class and notify the caller.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {

        override fun run() {
            deliverResult(NetflixStatus(StatusCode.RECAPTCHA_TIMEOUT), timeout)
        }
    }

    /**
     * This is used to redirect the response back to the caller.
     * In Used when delivering failures, so the caller gets the response.
     *
     * @param status : the error status
     *
     * @param elapsed : the time it took
     */
    fun deliverResult(status: Status, elapsed: Int) {
        // This is called from the Timeout, as well as from every failure case.
        // the callback should only be called once.. so if there is no register listener when
        // recaptcha comes back with any response, then it just throws away the response.
        // Once the Timeout is hit, then notify the caller of the failure and clean it up so
        // unexpected behavior doesn't happen
        timeoutRunnable?.let {
            ThreadUtils.mainHandler.removeCallbacks(it)
        }
        val response = RecaptchaManager.RecaptchaResponse(
            null,
            status.statusCode.value.toString(),
            elapsed,
            status
        )
        Log.d(TAG, decryptString("") + pendingCaller + ' ' + response)

        // Log the error
        val errrorDetaiils = ErrorDetails(
            status.statusCode.value.toString(),
            status.statusCode.name,
            null,
            null,
            null
        )
        val errorEvent = ErrorOccurred(
            null,
            ErrorType.identity,
            errrorDetaiils,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(errorEvent)

        val imOldPendingCaller = pendingCaller
        pendingCaller = null
        ThreadUtils.mainHandler.post {
            imOldPendingCaller?.onRecaptchaResponse(response)
        }
    }

    /**
     * This function is used when handling all successful responses from the RecaptchaManager
     *
     * @param startSdkTime : the time when it was first started
     *
     * @param result : the result from the getRecaptcha call
     */
    fun handleRecaptchaResult(startSdkTime: Long, result: RecaptchaResultData) {
        // This is called on success.
        // the callback should only be called once.. so if there is no register listener when
        // recaptcha comes back with any response, then it just throws away the response.
        // Once the Timeout is hit, then notify the caller of the failure and clean it up so
        // unexpected behavior doesn't happen
        timeoutRunnable?.let {
            ThreadUtils.mainHandler.removeCallbacks(it)
        }
        val elapsed = System.currentTimeMillis() - startSdkTime
        val status = StatusCodes.OK
        val response = RecaptchaManager.RecaptchaResponse(result.tokenResult, null, elapsed.toInt(), status)
        Log.d(TAG, decryptString("") + pendingCaller + ' ' + response)

        val imOldPendingCaller = pendingCaller
        pendingCaller = null
        ThreadUtils.mainHandler.post {
            imOldPendingCaller?.onRecaptchaResponse(response)
        }
    }

    companion object {
        @JvmField
        val TAG = decryptString("")
        private val checkedPackageName = decryptString("")
        private val versionSuffix = decryptString("")
        private val versionPrefix = decryptString("")
        const val MIN_RECAPTCHA_V3_VERSION = 20200525
        @JvmField
        var xorKeyTable: CharArray? = null

        @JvmStatic
        fun decryptString( input: String ): String {
            var xorKeyTable = xorKeyTable
            if (xorKeyTable == null) {
                xorKeyTable = CharArray(32767)
                this.xorKeyTable = xorKeyTable
                var keyState = 3
                for ( i in 0 until 32767 ) {
                    val xorKey = keyState xor i
                    keyState = (keyState + xorKey + 0x51) % 0x3f
                    xorKeyTable[i] = keyState.toChar()
                }
            }
            val ciphertextChars = CharArray(input.length)
            val inputChars = input.toCharArray()
            for ( i in input.indices ) {
                ciphertextChars[i] = (ciphertextChars[i].code + (inputChars[i].code xor xorKeyTable[i].code)).toChar()
            }
            return String(ciphertextChars)
        }

        /**
         * This checks if the device can run a recaptcha request.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.RECAPTCHA_ACTIVITY_INACTIVE
            }

            try {
                // Make sure that the required package is installed and up-to-date
                val packageManager = activity.packageManager
                val pInfo = packageManager?.getPackageInfo(checkedPackageName, 0)

                if (pInfo == null) {
                    return StatusCode.RECAPTCHA_PACKAGE_NOT_FOUND
                }
                Log.d(TAG, versionPrefix + PackageInfoCompat.getLongVersionCode(pInfo) + versionSuffix)

                if (PackageInfoCompat.getLongVersionCode(pInfo) < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.RECAPTCHA_PACKAGE_TOO_OLD
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.RECAPTCHA_PACKAGE_NOT_FOUND
            }

            // Additional check to make sure that Google Play Services is available.
            return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.RECAPTCHA_PLAY_SERVICES_UPDATING
                else -> StatusCode.RECAPTCHA_PLAY_SERVICES_UNAVAILABLE
            }
        }
    }
}
