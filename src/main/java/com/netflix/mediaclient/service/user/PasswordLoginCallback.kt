/*
 * Completes a password sign-in once its account fetch returns. Successful data goes through
 * LoginConfigManager.handleAccountData, and a non-negative code from it logs success, records
 * SignInSucceeded, sets the remember flag and reports OK. Otherwise the listener gets the failing
 * status. A failed fetch is retried through fetchLoginConfig when canRetry is set; if not, it is
 * logged and reported as failed.
 */
package com.netflix.mediaclient.service.user

import app.account.AccountCallback
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.util.PrefsStore
import netflix.lifecycle.StatusCodes

class PasswordLoginCallback(
	private val loginWorkflow: LoginConfigManager,
	private val listener: PasswordLoginListener,
	private val canRetry: Boolean,
	private val loginParams: LoginParams?
) : AccountCallback {

	override fun onResult(
		accountData: AccountData?,
		status: Status?
	) {
		// Status is forced non-null, so a null status throws before any branch runs.
		if (status!!.isSucceeded() && accountData != null) {
			val accountStatus = loginWorkflow.handleAccountData(accountData)
			// A non-negative code counts as success: 0 takes the success path, while -5 records
			// SignInFailed and hands that same account status to the listener.
			if (accountStatus.statusCode.value >= 0) {
				Log.debug(
					TAG, loginWorkflow.currentUserId + workflowSuccessMsg
				)
				Log.debug(TAG, loginWorkflow.currentUserId + completeMsg)
				Logger.INSTANCE.logEvent(SignInSucceeded(AuthType.password))
				// The remember-login preference is written only on this success path.
				PrefsStore.putBoolean(loginWorkflow.serviceProvider.context, rememberLoginKey, true)
				listener.onPasswordLoginComplete(StatusCodes.OK)
			} else {
				Log.error(TAG, loginWorkflow.currentUserId + failedMsg)
				Log.debug(TAG, loginWorkflow.currentUserId + failureStatusMsg + accountStatus)
				Logger.INSTANCE.logEvent(SignInFailed(AuthType.password))
				listener.onPasswordLoginComplete(accountStatus)
			}
		} else if (canRetry) {
			Log.debug(TAG, retryMsg)
			loginWorkflow.fetchLoginConfig(loginParams!!, listener, false)
		} else {
			// Without a retry, the fetch status itself is what the listener receives.
			Log.error(TAG, "$statusMsgPrefix${status.getStatusCode()}")
			Log.debug(TAG, loginWorkflow.currentUserId + failureStatusMsg + status)
			Logger.INSTANCE.logEvent(SignInFailed(AuthType.password))
			listener.onPasswordLoginComplete(status)
		}
	}

	companion object {
		private lateinit var TAG: String
		private lateinit var workflowSuccessMsg: String
		private lateinit var statusMsgPrefix: String
		private lateinit var retryMsg: String
		private lateinit var completeMsg: String
		private lateinit var failedMsg: String
		private lateinit var failureStatusMsg: String
		private lateinit var rememberLoginKey: String

		fun initStrings(init: Boolean) {
			if (init) initStrings(false)

			TAG                  = SsoSignInContinuation.decode("")

			workflowSuccessMsg   = SsoSignInContinuation.decode("")
			statusMsgPrefix      = SsoSignInContinuation.decode("")
			retryMsg             = SsoSignInContinuation.decode("")
			completeMsg          = SsoSignInContinuation.decode("")
			failedMsg            = SsoSignInContinuation.decode("")
			failureStatusMsg     = SsoSignInContinuation.decode("")
			rememberLoginKey     = SsoSignInContinuation.decode("")
		}

		init {
			initStrings(false)
		}
	}
}
