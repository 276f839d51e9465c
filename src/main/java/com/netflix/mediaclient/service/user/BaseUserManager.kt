/*
 * Serves as an abstract base for user managers that are themselves coroutine scopes, with the IO
 * dispatcher as the default context. Subclasses supply selectProfile. reportStatus reads the
 * current profile's guid and name and then switches to Main to run ProfileChangeCoroutine with the
 * status, callback and gamer token.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseUserManager (
	val serviceContext: UserAgentImpl,
	override val coroutineContext: CoroutineContext
) : CoroutineScope {
	constructor(serviceContext: UserAgentImpl) : this(serviceContext, Dispatchers.IO)
	val userState: ProfileManager = serviceContext.profileManager

	abstract fun selectProfile(
		s1: String?, s2: String?,
		uac: UserAgentCallback?
	)

	suspend fun reportStatus(
		s: Status,
		uac: UserAgentCallback?,
		gamerToken: String?
	) {
		// Guid and name are captured before the switch to Main, so the report reflects the profile
		// as it was when reportStatus was called.
		val profileGuid: String? = userState.currentProfile?.profileGuid ?: null
		val profileName: String? = userState.currentProfile?.profileName ?: null
		Log.debug(TAG, "${SsoSignInContinuation.decode("")}$s${SsoSignInContinuation.decode("")}$profileName")
		withContext(Dispatchers.Main) {
			ProfileChangeCoroutine(this@BaseUserManager, s, uac, profileGuid, profileName, gamerToken).invokeSuspend()
		}
	}

	private companion object {
		private val TAG = SsoSignInContinuation.decode("")
	}
}
