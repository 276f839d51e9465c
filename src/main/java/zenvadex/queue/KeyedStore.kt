/*
 * Wraps a string-keyed map behind a coroutine Mutex, so every read and write suspends until it
 * holds the lock; getValue and getEntry do the same lookup.
 */
package zenvadex.queue

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class KeyedStore<T> {
    /**
     * LinkedHashMap keeps insertion order, so keys() lists keys in the order they were first put,
     * even after a later put overwrites a value.
     */
    val map = LinkedHashMap<String, T>()
    val lock = Mutex()

    suspend fun getValue(key: String): T? = lock.withLock {
        map[key]
    }

    suspend fun getEntry(key: String): T? = lock.withLock {
        map[key]
    }

    suspend fun keys(): Set<String> = lock.withLock {
        map.keys
    }

    suspend fun size(): Int = lock.withLock {
        map.size
    }

    suspend fun put(key: String, value: T) {
        lock.withLock {
            map[key] = value
        }
    }

    suspend fun remove(key: String): T? = lock.withLock {
        map.remove(key)
    }
}
