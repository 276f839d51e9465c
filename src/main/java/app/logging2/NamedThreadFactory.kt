/*
 * Creates threads named with a decoded prefix followed by a counter that starts at 1, so
 * successive threads get the prefix plus 1, 2, 3.
 */
package app.logging2

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // getAndIncrement is atomic, so concurrent calls still get distinct numbers.
        return Thread(runnable, StringBuilder(threadNamePrefix).append(threadCounter.getAndIncrement()).toString())
    }

    companion object {
        private val threadNamePrefix = StringDecoder.decode("")
    }
}
