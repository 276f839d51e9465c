/*
 * Runs the owner's runnable once, right away, inside the calling coroutine.
 */
package app.core2

import kotlinx.coroutines.CoroutineScope

internal class RunnableDispatchCoroutine(private val owner: AgentHost) {

    suspend fun CoroutineScope.invoke() {
        owner.runnable.run()
    }
}
