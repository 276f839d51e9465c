/*
 * Queues two writes and a read on a StoreContext's executor, then waits on a latch for the read to
 * finish.
 */
package com.netflix.nfgsdk.internal.storage

import app.persistence.StoreContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NgpStoreProviderTest {
    @Test
    fun valuesWrittenToTheSharedStoreAreReadBackThroughTheAppsProvider() {
        val context = RuntimeEnvironment.getApplication()
        val store = StoreContext(context)
        val read = mutableListOf<Pair<String, String>>()
        val done = CountDownLatch(1)
        store.execute { store.write("sso", "first") }
        store.execute { store.write("sso", "second") }
        store.execute { read += store.readAll("sso") + store.readAll("other"); done.countDown() }
        done.await(5, TimeUnit.SECONDS)

        // The second write to sso replaced the first, the other key yielded nothing, and the
        // surviving value comes paired with the app's package name.
        assertEquals(listOf(context.packageName to "second"), read)
    }
}
