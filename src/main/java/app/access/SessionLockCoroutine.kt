package app.access

import kotlinx.coroutines.sync.withLock

/**
 * Runs [PlayerAccessManager.initializePlatform] while holding the manager's login lock.
 */
internal suspend fun runWithSessionLock(manager: PlayerAccessManager) {
    manager.loginLock.withLock {
        manager.initializePlatform()
    }
}
