/*
 * Re-enqueues parked MSL requests on the owner once the awaited agent is ready, or drops them if
 * it fails.
 */
package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

class PendingRequestFlusher(private val owner: VolleyRequestAgent) : AgentReadyListener {

	override fun onReady(service: Agent) {
		// The list is copied and cleared under the lock, so enqueueRequest can park requests again
		// without this loop iterating over them.
		val requests = synchronized(owner.pendingRequests) {
			owner.pendingRequests.toList().also { owner.pendingRequests.clear() }
		}
		for (request in requests) {
			owner.enqueueRequest(request)
		}
	}

	override fun onFailed() {
		synchronized(owner.pendingRequests) {
			owner.pendingRequests.clear()
		}
	}

}
