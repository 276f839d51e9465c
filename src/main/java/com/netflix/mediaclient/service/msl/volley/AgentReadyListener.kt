package com.netflix.mediaclient.service.msl.volley

import com.netflix.mediaclient.service.Agent

/**
 * Waits for the user agent so that a request sent over MSL can log the user out once it is ready; also the holder
 * of the hidden strings of [MSLVolleyRequest], each handed back as it is.
 */
class AgentReadyListener(private val request: MSLVolleyRequest<*>) : com.netflix.mediaclient.service.AgentReadyListener {
    override fun onReady(agent: Agent) {
        request.logoutIfLoggedIn()
    }

    override fun onFailed() {}

    companion object {
        @JvmStatic fun decryptString(s: String): String = s
    }
}
