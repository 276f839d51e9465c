package app.deviceauth

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the wait for the device id lock with whether the lock was taken. */
internal class MutexContinuation(private val continuation: CancellableContinuation<Boolean>) {
    fun resume(acquired: Boolean) {
        if (continuation.isActive) continuation.resume(acquired)
    }
}
