package com.netflix.mediaclient.service.user

import app.agent.BaseAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.FetchLoginConfigOnReady
import com.netflix.mediaclient.ui.auth.IsLoggedInGameUserManagerCallback
import com.netflix.mediaclient.ui.auth.LoginOnReady
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlin.reflect.KClass
import netflix.lifecycle.StatusCodes

class UserManagerImpl(
	context: PlatformClientContext,
	agentList: List<KClass<out Agent>>
) : BaseAgent(context, agentList),
	GameUserManager {

	override val agentName: String = SsoSignInContinuation.decode("")
	private val userAgent: Lazy<UserAgent> = lazy(
		UserAgentProvider(this)
	)
	private val loginConfigListeners = HashMap<IsLoggedInGameUserManagerCallback,
					UserStatusListener>()

	override fun performInit() {
		updateStatus(StatusCodes.OK)
	}

	override fun fetchLoginConfig(
		isOnReady: FetchLoginConfigOnReady?
	) {
		userAgent.value.getNgpLoginConfiguration(
			LoginConfigForwarder(isOnReady)
		)
	}

	override fun getAllProfiles(): Array<UserProfile>? {
		return userAgent.value.allProfiles
	}

	override fun getCurrentProfile(): UserProfile? {
		return userAgent.value.currentProfile
	}

	override fun login(params: LoginParams, onReady: LoginOnReady?) {
		userAgent.value.loginUser(
			params, LoginCompleteForwarder(onReady)
		)
	}

	override fun logout(userManagerCallback: GameUserManager.UserManagerCallback?) {
		Log.info(TAG, logoutStart)
		userAgent.value.logoutUser(
			LogoutCompleteForwarder(userManagerCallback)
		)
	}

	override fun addUserStatusListener(
		loginConfigListener: IsLoggedInGameUserManagerCallback
	) {
		val adapter = UserStatusForwarder(this, loginConfigListener)
		loginConfigListeners[loginConfigListener] = adapter
		userAgent.value.addListener(adapter)
	}

	override fun selectProfile(
		profileId: String?,
		gamerToken: String?,
		userManagerCallback: GameUserManager.UserManagerCallback?
	) {
		Log.info(TAG, selectStart + profileId)
		userAgent.value.selectProfile(
			profileId, gamerToken,
			ProfileChangeForwarder(userManagerCallback)
		)
	}

	override fun refreshProfiles(
		userManagerCallback: GameUserManager.UserManagerCallback?
	) {
		Log.info(TAG, refreshStart)
		userAgent.value.refreshProfiles(
			RefreshAccountForwarder(userManagerCallback)
		)
	}

	override fun removeUserStatusListener(
		loginConfigListener: IsLoggedInGameUserManagerCallback
	) {
		val adapter = loginConfigListeners[loginConfigListener]
		if (null != adapter) {
			userAgent.value.removeListener(adapter)
		}
	}

	private companion object {
		private val TAG = SsoSignInContinuation.decode("")
		private lateinit var selectStart: String
		private lateinit var logoutStart: String
		private lateinit var refreshStart: String

		fun initStrings(init: Boolean) {
			if (init) initStrings(false)

			logoutStart   = SsoSignInContinuation.decode("")
			refreshStart  = SsoSignInContinuation.decode("")
			selectStart   = SsoSignInContinuation.decode("")
		}

		init {
			initStrings(false)
		}
	}
}
