package com.netflix.mediaclient.service.user

import agent.AgentContainer

internal class UserAgentProvider(
	private val owner: UserManagerImpl
) : () -> UserAgent {
	override fun invoke(): UserAgent =
		(owner.serviceContainer as AgentContainer).agents[agentKey] as UserAgent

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
