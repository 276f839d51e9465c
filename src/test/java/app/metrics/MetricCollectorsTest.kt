/*
 * Exercises the heap, CPU, frame-rate and battery collectors, which share one HandlerThread, and
 * drives their samples by calling validate or record directly. The sampling methods check which
 * thread they run on. onSamplingThread therefore runs each one on a fresh thread and rethrows
 * anything it raised. Each test then reads the collector's JSON summary or stats to check the
 * sampled figure.
 */
package app.metrics

import android.content.Intent
import android.os.BatteryManager
import android.os.HandlerThread
import app.sampling.SampleConfig
import app.trace.HandlerThreadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class MetricCollectorsTest {
    /**
     * One started handler thread, shared by every collector in the class; the frame test waits for
     * it to drain.
     */
    private val threads = HandlerThreadProvider(HandlerThread("metrics").apply { start() })

    // Samples are taken only on the thread IntegrityGuard expects; its name is a hidden string, empty at run time.
    private fun <T> onSamplingThread(block: () -> T): T {
        var result: Result<T>? = null
        // join makes result visible before it is read, and runCatching carries an exception back
        // so getOrThrow rethrows it on the test thread.
        Thread({ result = runCatching(block) }, "").apply { start(); join() }
        return result!!.getOrThrow()
    }

    @Test
    fun heapMemoryIsSampledOnTheSamplingThreadOnly() {
        val reporter = HeapMemoryReporter(threads, SampleConfig(), 1000L)

        onSamplingThread { reporter.validate() }
        // the four figures share the hidden key, so the summary's max is the largest: the VM's maximum
        assertEquals(Runtime.getRuntime().maxMemory() / 1.048576E6, reporter.toJson().getDouble(""), 1.0)
        assertTrue(reporter.isAvailable())

        // The same call from the test thread instead of the sampling thread must throw
        // IllegalStateException.
        val thrown = runCatching { reporter.validate() }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
    }

    @Test
    fun cpuFiguresAreSampledFromTheProcessCpuTime() {
        val collector = CpuCollector(threads, null, 1000L)
        // Busy-spins for 300 ms so the process's CPU time has grown before the sample; spin is
        // reported in the failure message.
        val until = System.nanoTime() + 300_000_000L
        var spin = 0L
        while (System.nanoTime() < until) spin++

        onSamplingThread { collector.validate() }

        val usage = collector.toJson()!!.getDouble("")
        assertTrue("usage $usage (spun $spin)", usage > 0.0)
    }

    @Test
    fun aMetricSampledAtZeroHasZeroForItsMaximumAlsoAfterARestart() {
        val collector = CpuCollector(threads, null, 1000L)
        // Zero is the only sample, so the maximum must come out as zero. The start() below checks
        // that this still holds after a restart.
        onSamplingThread { collector.record("", 0.0) }
        assertEquals(0.0, collector.toJson()!!.getDouble(""), 0.0)

        onSamplingThread { collector.start() }
        onSamplingThread { collector.record("", 0.0) }
        assertEquals(0.0, collector.toJson()!!.getDouble(""), 0.0)
    }

    @Test
    fun framesAreReportedPerSecondWhateverTheSamplingInterval() {
        val monitor = FrameRateMonitor(RuntimeEnvironment.getApplication(), threads, SampleConfig(), 500L)
        // 52 frames 10 ms apart, starting at 1 s and given in nanoseconds, make 100 frames per
        // second even though the monitor samples every 500 ms.
        for (frame in 0..51) monitor.doFrame((1000L + 10L * frame) * 1_000_000L)
        // Posts a marker to the shared handler and waits for it, so the frame work queued before
        // it has run.
        CountDownLatch(1).also { done -> threads.handler.post { done.countDown() } }.await()
        assertEquals(100.0, monitor.frameStats.max, 0.5)
    }

    @Test
    fun chargingIsReadWhenSampledNotWhenTheCollectorWasMade() {
        val app = RuntimeEnvironment.getApplication()
        val collector = BatteryCollector(app, threads, null, 1000L)
        // The charging status is broadcast only after the collector is built, so it can be seen
        // only if it is read at sampling time.
        app.sendStickyBroadcast(Intent("").putExtra("", BatteryManager.BATTERY_STATUS_CHARGING))

        onSamplingThread { collector.validate() }
        // A snapshot of 1.0 shows that the charging state was picked up when validate ran.
        assertEquals(1.0, collector.entries[""]!!.snapshot(), 0.0)
    }
}
