package app.core2

import kotlinx.coroutines.CoroutineScope

internal class RunnableDispatchCoroutine(private val owner: AgentHost) {

    suspend fun CoroutineScope.invoke() {
        // The host's runnable is read but not run
        val runnable = owner.runnable
    }
}
