package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * The purpose of this class is to request a recaptcha token through Google Play services.
 *
 * Use:
 *      RecaptchaManager recaptcha = new RecaptchaManager(this);
 *      recaptcha.canDoRecaptcha() -- to check if a recaptcha will be successful.
 *
 *      And then to use the RecaptchaManager:
 *      recaptcha.getRecaptcha(this) -- Where 'this' is the RecaptchaResponseCallback
 *
 */
class RecaptchaManager(val activity: ComponentActivity) {

    /**
     * This function is used to check if the recaptcha request will succeed. If it's not going to
     * succeed, then we don't want to use the key to generate the token.
     *
     * This should be checked before sending any request to RecaptchaManager::getRecaptcha() since
     * some of these requirements will be checked within getRecaptcha as well.
     *
     * @return true if all the checks passed
     */
    fun canDoRecaptcha(): Boolean {
        return RecaptchaRequestHandler.canDoRecaptcha(activity).value >= 0
    }

    /**
     * The purpose of this is to construct a new instance of the RecaptchaRequestHandler and sends the
     * request.
     *
     * @param callback : the 'callback' is the caller wanting a notification of success
     * or failure.
     */
    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }

    interface RecaptchaResponseCallback {
        /**
         * This callback is performed either on the success or a failure.
         * In the case of a failure, then 'error' is populated and 'token' is null.
         * In the case of a success, then 'token' is populated and 'error' is null.

         * @param result : the response
         */
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }

    /**
     * The result of a recaptcha request.
     */
    data class RecaptchaResponse constructor(
        val token: String?,
        val error: String?,
        val responseTime: Int,
        val status: Status
    ) {
        override fun toString(): String {
            return StringBuilder(toStringPrefix)
                .append(token)
                .append(errorSeparator)
                .append(error)
                .append(responseTimeSeparator)
                .append(responseTime)
                .append(statusSeparator)
                .append(status)
                .append(')')
                .toString()
        }

        private companion object {
            private val toStringPrefix = RecaptchaRequestHandler.decryptString("")
            private val errorSeparator = RecaptchaRequestHandler.decryptString("")
            private val statusSeparator = RecaptchaRequestHandler.decryptString("")
            private val responseTimeSeparator = RecaptchaRequestHandler.decryptString("")
        }
    }

}
