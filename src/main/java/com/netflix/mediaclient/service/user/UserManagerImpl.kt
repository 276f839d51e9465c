/*
 * Acts as the game-facing user manager agent, forwarding each GameUserManager call to a UserAgent
 * resolved lazily through UserAgentProvider. Each caller callback is wrapped in a matching
 * forwarder adapter that translates the UserAgent's results back. Listeners added through
 * addCallback are remembered in a map from caller callback to adapter, so that removeCallback can
 * unregister the same adapter instance.
 */
package com.netflix.mediaclient.service.user

import app.agent.BaseAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.PlatformClientContext
import netflix.lifecycle.StatusCodes

class UserManagerImpl(
	context: PlatformClientContext,
	agentList: List<*>
) : BaseAgent(context, agentList),
	GameUserManager {

	private val agentName: String = SsoSignInContinuation.decode("")
	/**
	 * The lookup runs on the first call that needs the agent, so the container only has to hold a
	 * UserAgent by then, not at construction; Kotlin's default lazy also makes that first
	 * resolution synchronized.
	 */
	val userAgent: Lazy<UserAgent> = lazy(
		UserAgentProvider(this)
	)
	/**
	 * Keyed by the caller's callback, because the UserAgent only knows the adapter that was
	 * registered.
	 */
	private val loginConfigListeners = HashMap<GameUserManager.UserManagerCallback,
					UserStatusListener>()

	override fun getAgentName(): String = agentName

	/**
	 * Initialisation reports OK at once, since the UserAgent is found only later, on first use.
	 */
	override fun performInit() {
		updateStatus(StatusCodes.OK)
	}

	override fun fetchLoginConfig(
		isOnReady: GameUserManager.UserManagerCallback?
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

	override fun login(params: LoginParams, onReady: GameUserManager.UserManagerCallback?) {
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

	override fun addCallback(
		loginConfigListener: GameUserManager.UserManagerCallback
	) {
		// The adapter gets this manager as well as the callback, and the same instance is both
		// stored and registered so it can be matched on removal.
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

	override fun removeCallback(
		loginConfigListener: GameUserManager.UserManagerCallback
	) {
		// A callback that was never added finds no adapter, and nothing is unregistered.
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
