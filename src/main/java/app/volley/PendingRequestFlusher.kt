package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

class PendingRequestFlusher(private val owner: VolleyRequestAgent) : AgentReadyListener {

	override fun onReady(service: Agent) {
		for (request in owner.pendingRequests) {
			owner.enqueueRequest(request)
		}
	}

	override fun onFailed() {
		synchronized(owner.pendingRequests) {
			owner.pendingRequests.clear()
		}
	}

}
