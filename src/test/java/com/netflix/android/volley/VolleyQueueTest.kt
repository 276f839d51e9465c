/*
 * Runs the Volley request queue and BasicNetwork against temp files and a local server that
 * accepts connections but never replies. TextRequest records whichever answer or error is
 * delivered. awaitDelivery polls that record while idling Robolectric's main looper, where
 * ExecutorDelivery posts results. The first test shows that a file URL is answered from the file,
 * while an http URL fails with NoSuchFileException without connecting. The second test counts
 * connection attempts with retries switched on and then off.
 */
package com.netflix.android.volley

import android.os.Handler
import android.os.Looper
import app.config.PoolHelper
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.NoCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class VolleyQueueTest {
    private class TextRequest(url: String) : Request<String>(1) {
        var answer: String? = null
        var error: VolleyError? = null

        init { s = url }

        /**
         * Decodes the whole response body into a string with the default charset.
         */
        override fun parseNetworkResponse(response: NetworkResponse) = Response(String(response.data), null)
        override fun deliverResponse(result: String) { answer = result }
        override fun deliverError(error: VolleyError) { this.error = error }
    }

    /** A loopback server that takes connections and never answers. */
    private class SilentServer : AutoCloseable {
        /**
         * Port 0 lets the system pick a free port, which url reads back.
         */
        val socket = ServerSocket(0)
        val connections = AtomicInteger()
        private val held = mutableListOf<Socket>()
        /**
         * Accepted sockets are held open so the client sees a connection that never answers. The
         * loop ends when close() makes accept throw, which runCatching absorbs.
         */
        init { thread(isDaemon = true) { runCatching { while (true) held += socket.accept().also { connections.incrementAndGet() } } } }
        val url get() = "http://127.0.0.1:${socket.localPort}/graphql"
        override fun close() = socket.close()
    }

    /** Starts the queue's dispatchers the way the Volley agent does. */
    private fun startedQueue(): RequestQueue {
        // NoCache keeps no answers, so every request has to be served by the network dispatchers.
        val queue = RequestQueue(NoCache(), BasicNetwork(), ExecutorDelivery(Handler(Looper.getMainLooper())), PoolHelper())
        queue.cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.responseDelivery).apply { start() }
        // Fills and starts one dispatcher for each slot the queue allocated, so requests put on
        // networkQueue are taken.
        for (i in queue.networkDispatchers.indices) {
            queue.networkDispatchers[i] = queue.networkDispatcherFactory.a(queue.networkQueue, queue.network, queue.cache, queue.responseDelivery, "$i").apply { start() }
        }
        return queue
    }

    private fun awaitDelivery(request: TextRequest) {
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s; idling the main looper runs the delivery that
        // ExecutorDelivery posted there.
        while (request.answer == null && request.error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun withTheUrlPrefixHiddenEveryRequestIsReadFromTheFileItsUrlNamesAndNoneReachesTheServer() {
        val queue = startedQueue()
        val file = File.createTempFile("answer", ".json").apply { writeText("{\"data\":{}}") }
        // A file: URI whose contents should come back as the request's answer.
        val fromFile = TextRequest(file.toURI().toString())
        queue.add(fromFile)
        awaitDelivery(fromFile)
        assertEquals("{\"data\":{}}", fromFile.answer)

        SilentServer().use { server ->
            val toServer = TextRequest(server.url)
            queue.add(toServer)
            awaitDelivery(toServer)
            assertNull(toServer.answer)
            // The http URL is also read as a file, so the failure is a missing file and the server
            // counts no connection.
            assertTrue(toServer.error!!.cause is java.nio.file.NoSuchFileException)
            assertEquals(0, server.connections.get())
        }
    }

    @Test
    fun aTimedOutAttemptIsTriedAgainOnlyWhileTheRetryPolicyAllowsAndOnlyWhenRetriesAreOn() {
        SilentServer().use { server ->
            val request = TextRequest(server.url).apply { retryPolicy = DefaultRetryPolicy(100, 1f) }
            BasicNetwork.c = true
            val error = runCatching { BasicNetwork().a(request) }.exceptionOrNull() as VolleyError
            assertTrue(error.cause is SocketTimeoutException)
            // With retries on, the attempt times out and is retried until the policy's count
            // reaches 3.
            assertEquals(3, request.retryPolicy.currentRetryCount)
            // The sleep gives the accept thread time to count the last connection before it is
            // read.
            Thread.sleep(100)
            assertEquals(3, server.connections.get())

            BasicNetwork.c = false
            val once = TextRequest(server.url).apply { retryPolicy = DefaultRetryPolicy(100, 1f) }
            runCatching { BasicNetwork().a(once) }
            assertEquals(0, once.retryPolicy.currentRetryCount)
            Thread.sleep(100)
            // With retries off the count stays 0 and only one more connection arrives: 3 + 1 = 4.
            assertEquals(4, server.connections.get())
        }
    }
}
