/*
 * Runs the owner's profile sync while holding the owner's syncMutex, unlocking in finally so an
 * exception or cancellation cannot leave it locked.
 */
package app.player.profile

import kotlinx.coroutines.CoroutineScope

class ProfileLockAction internal constructor(private val owner: ProfileSyncManager) {

    internal suspend operator fun invoke(scope: CoroutineScope) {
        val lock = owner.syncMutex
        lock.lock(null)
        try {
            owner.syncCurrentProfile()
        } finally {
            lock.unlock(null)
        }
    }
}
