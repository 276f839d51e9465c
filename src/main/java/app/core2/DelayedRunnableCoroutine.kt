/*
 * Suspends for millis milliseconds without blocking the thread, then runs the owner's runnable.
 */
package app.core2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedRunnableCoroutine(
    private val millis: Int,
    private val owner: AgentHost
) {

    suspend fun CoroutineScope.invoke() {
        delay(millis.toLong())
        owner.runnable.run()
    }
}
