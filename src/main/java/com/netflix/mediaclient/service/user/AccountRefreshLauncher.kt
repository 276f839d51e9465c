/*
 * Refreshes the signed-in account in the background and updates the stored profiles from the
 * result. It builds an AccountFetcher over the user agent's GraphQL repository and fetches on the
 * IO dispatcher. On an OK status it replaces the ProfileManager's profile list and makes the
 * fetched profile whose guid matches the stored current guid the current one, first copying over
 * any gamer id or token it lacks. If no profile matches, it calls recoverSession, and it then
 * saves the list. Whatever the outcome, the optional callback gets the account data and a
 * NetflixStatus on the Main dispatcher.
 */
package com.netflix.mediaclient.service.user

import app.account.AccountFetcher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountRefreshLauncher(val serviceContext: UserAgentImpl) {

	/**
	 * Returns at once because the work runs in a fresh IO scope whose job is not kept, so the
	 * caller learns the outcome only through the callback.
	 */
	fun refreshAccount(
		callback: RefreshAccountWorkflow.RefreshAccountCallback?,
		isBackground: Boolean
	) {
		serviceContext.context.applicationContext
		// The package name serves only as an identifier in log messages on both the success and
		// the failure path.
		val cookieId = serviceContext.profileManager.context.packageName
		val activeMsg = "$cookieId${SsoSignInContinuation.decode("")}"

		Log.debug(SsoSignInContinuation.decode(""), activeMsg)
		val accountFetcher = AccountFetcher(serviceContext.getGraphQLRepository())

		CoroutineScope(Dispatchers.IO).launch {
			val result = accountFetcher.fetchAccount()
			if (result.getStatus() === StatusCode.OK) {
				val profileResultMsg = "$refreshResultPrefix${result.getAccountData()}"
				Log.debug(TAG, profileResultMsg)
				val session: ProfileManager = serviceContext.profileManager
				// An OK result is expected to carry account data; a null here throws inside the
				// coroutine, and the callback below is then not reached.
				val profiles = result.getAccountData()!!.profiles
				if (profiles != null) {
					// The list is replaced before matching, so saveProfiles below stores exactly
					// the fetched list.
					session.profiles = profiles
					Log.debugFormat(PROFILE_TAG, profileGuidMsg, session.userStore.currentProfileGuid)

					var matched = false
					// Example: with stored guid A and fetched profiles [B, A], B is skipped, A
					// becomes current, and the loop stops there.
					for (profile in profiles) {
						if (profile.profileGuid != null
							&& profile.profileGuid.equals(session.userStore.currentProfileGuid)) {
							Log.debugFormat(PROFILE_TAG, profileMatchMsg, profile)
							val currentProfile = session.currentProfile
							var cpGamerProfileId: String? = null
							var cpGamerAccessToken: String? = null
							// With no current profile, both carried values stay null, so missing
							// fields on the fetched profile remain null.
							if (currentProfile != null) {
								cpGamerProfileId = currentProfile.gamerProfileId
								cpGamerAccessToken = currentProfile.gamerAccessToken
							}

							// Carry over the current profile's gamer id and token where the fetched profile lacks them
							if (profile.gamerProfileId != null) {
								Log.debugFormat(PROFILE_TAG, gamerIdExistsMsg, profile.gamerProfileId)
							} else {
								Log.debugFormat(PROFILE_TAG, gamerIdFillMsg, cpGamerProfileId)
								profile.gamerProfileId = cpGamerProfileId
							}
							if (profile.gamerAccessToken != null) {
								Log.debugFormat(PROFILE_TAG, gamerTokenExistsMsg, "***")
							} else {
								Log.debugFormat(PROFILE_TAG, gamerTokenFillMsg, "***")
								profile.gamerAccessToken = cpGamerAccessToken
							}
							// The fetched object itself becomes current, so later reads see its
							// fields together with the carried-over gamer values.
							session.currentProfile = profile
							matched = true
							break
						}
					}

					// No fetched profile matches the stored profile guid
					if (!matched) {
						session.recoverSession()
					}
					// Saving happens on both the matched and the recovered path.
					ProfileUtils.saveProfiles(session.context, session.profiles)
				} else {
					// With a null list nothing is replaced or saved, yet the done message is still
					// logged and the callback still fires.
					Log.error(PROFILE_TAG, noProfilesMsg)
				}
				Log.debugFormat(TAG, refreshDoneMsg, cookieId)
			} else {
				Log.errorFormat(TAG, refreshFailedMsg, cookieId)
				// Only a foreground refresh asks for the profile gate reason on failure, and the
				// returned value is not used here.
				if (!isBackground) {
					serviceContext.profileManager.getProfileGateReason()
				}
			}

			// The callback is switched to Main for success and failure alike; a null callback is
			// skipped.
			withContext(Dispatchers.Main) {
				callback?.onAccountDataRefreshDone(result.getAccountData(), NetflixStatus(result.getStatus()))
			}
		}
	}

	/**
	 * The lateinit fields are filled by the init block when the companion is initialised, so they
	 * are set before any log call in refreshAccount reads them.
	 */
	private companion object {
		private lateinit var TAG: String
		private lateinit var PROFILE_TAG: String

		private lateinit var refreshResultPrefix: String
		private lateinit var profileGuidMsg: String
		private lateinit var noProfilesMsg: String
		private lateinit var refreshDoneMsg: String
		private lateinit var refreshFailedMsg: String
		private lateinit var gamerIdExistsMsg: String
		private lateinit var gamerIdFillMsg: String
		private lateinit var profileMatchMsg: String
		private lateinit var gamerTokenExistsMsg: String
		private lateinit var gamerTokenFillMsg: String

		fun initStrings(init: Boolean) {
			if (init) initStrings(false)

			TAG                  = SsoSignInContinuation.decode("")
			PROFILE_TAG          = SsoSignInContinuation.decode("")

			refreshResultPrefix  = SsoSignInContinuation.decode("")
			profileGuidMsg       = SsoSignInContinuation.decode("")
			noProfilesMsg        = SsoSignInContinuation.decode("")
			refreshDoneMsg       = SsoSignInContinuation.decode("")
			refreshFailedMsg     = SsoSignInContinuation.decode("")
			gamerIdExistsMsg     = SsoSignInContinuation.decode("")
			gamerIdFillMsg       = SsoSignInContinuation.decode("")
			profileMatchMsg      = SsoSignInContinuation.decode("")
			gamerTokenExistsMsg  = SsoSignInContinuation.decode("")
			gamerTokenFillMsg    = SsoSignInContinuation.decode("")
		}

		init {
			initStrings(false)
		}
	}
}
