/*
 * Supplies the UserAgent for UserManagerImpl's lazy property by looking it up in the owner's
 * service container. The container must be AgentServices and must hold a UserAgent, or the cast or
 * the non-null assertion throws.
 */
package com.netflix.mediaclient.service.user

import app.agent.AgentServices

internal class UserAgentProvider(
	private val owner: UserManagerImpl
) : () -> UserAgent {
	override fun invoke(): UserAgent =
		(owner.serviceContainer as AgentServices).findAgent(UserAgent::class.java)!!

	companion object {
		private lateinit var agentKey: String

		fun initStrings(init: Boolean) {
			if (init) initStrings(false)

			agentKey          = SsoSignInContinuation.decode("")
		}

		init {
			initStrings(false)
		}
	}
}
