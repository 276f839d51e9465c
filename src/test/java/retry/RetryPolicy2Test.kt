/*
 * Drives RetryPolicy2 through a subclass whose attempt count the test sets directly and whose
 * setRunning calls are recorded.
 */
package retry

import android.os.SystemClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RetryPolicy2Test {
    private class Attempts(var attempts: Int) : RetryPolicy2() {
        var ran = false
        override fun getCount() = attempts
        override fun setRunning(state: Boolean) { ran = state }
    }

    @Test
    fun aStartedPolicyProceedsOnceAConditionHoldsAndNeverBeforeItStarts() {
        val policy = Attempts(1)
        policy.addCondition(AttemptLimitCondition(policy, 3))
        policy.addCondition(TimeoutCondition(policy, 1000))
        assertFalse(policy.tryStart())
        policy.start()
        // Once started, one attempt satisfies neither condition. Raising the count to 3 below
        // satisfies the attempt condition, and tryStart then sets running.
        assertFalse(policy.tryStart())
        policy.attempts = 3
        assertTrue(policy.tryStart())
        assertTrue(policy.ran)
        policy.attempts = 0
        assertFalse(policy.shouldProceed())
        // Advancing the looper past 1000 ms moves SystemClock's elapsed time beyond the timeout,
        // so the policy proceeds even with zero attempts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1001))
        assertTrue(SystemClock.elapsedRealtime() > 1000)
        assertTrue(policy.shouldProceed())
    }
}
