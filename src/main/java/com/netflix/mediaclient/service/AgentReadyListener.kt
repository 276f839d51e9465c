package com.netflix.mediaclient.service

/** Hears once that an [Agent] is ready, or that it failed to start. */
interface AgentReadyListener {
    fun onReady(agent: Agent)

    fun onFailed()
}
