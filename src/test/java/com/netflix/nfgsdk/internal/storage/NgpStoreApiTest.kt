/*
 * Writes an SSO blob through NgpStoreApi and reads it back through the read callback. The test
 * blocks on a latch for up to five seconds because the answer may arrive on another thread.
 */
package com.netflix.nfgsdk.internal.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NgpStoreApiTest {
    /**
     * accept becomes the callback's validity check. The result is null both when the callback
     * delivers null and when nothing arrives before the latch times out.
     */
    private fun read(api: NgpStoreApi, accept: (NgpStoreApi.NgpSsoStoreBlob?) -> Boolean): NgpStoreApi.NgpSsoStoreBlob? {
        var read: NgpStoreApi.NgpSsoStoreBlob? = null
        val done = CountDownLatch(1)
        api.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob?> {
            override fun isResponseValid(response: NgpStoreApi.NgpSsoStoreBlob?) = accept(response)
            override fun onNgpStoreReadDone(response: NgpStoreApi.NgpSsoStoreBlob?) { read = response; done.countDown() }
        })
        done.await(5, TimeUnit.SECONDS)
        return read
    }

    @Test
    fun aTokenWrittenToTheSharedStoreIsReadBackThroughTheProviderUnlessTheReaderRefusesIt() {
        val api = NgpStoreApi(RuntimeEnvironment.getApplication())
        api.writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply { ssoToken = "token-1"; creationTimeInMs = 7 })

        assertEquals("token-1", read(api) { it?.ssoToken != null }?.ssoToken)
        // A reader that refuses every response gets null even though the token is stored.
        assertNull(read(api) { false })
    }
}
