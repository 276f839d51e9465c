/*
 * Measures frame rate by counting Choreographer frame callbacks. Once more than intervalMillis has
 * passed since the last sample, it turns the count into frames per second and a change relative to
 * the previous sample. Each doFrame reposts itself, so counting continues until reset removes the
 * callback; stop, past its fingerprint check, posts the first callback and registers for display
 * changes. Each (fps, change) pair goes as a message to a handler on the provider's thread, while
 * frameStats and jankStats, cleared by start, back isAvailable and getSamples.
 */
package app.metrics

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.text.TextUtils
import android.view.Choreographer
import android.view.Display
import android.view.WindowManager
import app.metrics2.IntegrityGuard
import app.sampling.MetricType
import app.sampling.SampleConfig
import app.stats.StatsAccumulator
import app.trace.HandlerThreadProvider
import app.trace.ThreadProvider
import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.Log
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Collects frame rates and calculates jank rates.
 */
class FrameRateMonitor(val context: Context,
                       threadProvider: ThreadProvider,
                       sampleConfig: SampleConfig,
                       val intervalMillis: Long)
    : MetricCollector(MetricType.FRAME_RATE, sampleConfig), Choreographer.FrameCallback, DisplayManager.DisplayListener {
    /**
     * Choreographer.getInstance() needs a Looper on the constructing thread, so the monitor must
     * be built on such a thread.
     */
    val choreographer: Choreographer = Choreographer.getInstance()

    /**
     * Declared before display because selectDisplay reads it on API R and above; stop checks it
     * for null before registering.
     */
    val displayManager = context.getSystemService(DisplayManager::class.java)

    /**
     * Pick the first valid display.
     */
    val display = selectDisplay()

    /**
     * Zero means no frame has been seen yet, and doFrame then opens the first window at the
     * current frame.
     */
    var lastSampleMillis = 0L
    /**
     * Frames in the current window, counting the frame that opened it.
     */
    var frameCount = 0
    /**
     * Starts at 0.0, so the first change equals minus the first fps: a first sample of 58.8 sends
     * -58.8.
     */
    var lastFps = 0.0
    /**
     * Initialised after display, which computeRefreshRate reads; onDisplayChanged updates it.
     */
    var refreshRate: Double = computeRefreshRate()

    val frameStats = StatsAccumulator(EncodedStrings.decode(""), true)
    val jankStats = StatsAccumulator(EncodedStrings.decode(""), true)

    // Samples are handed to a handler running on the provider's thread.
    val frameHandler = MetricsHandler(this,
        (threadProvider as HandlerThreadProvider).handlerThread.looper)

    override fun start()
    {
        // Runs on every start whenever the build fingerprint differs from the decoded constant,
        // before the accumulators are cleared.
        if (!TextUtils.equals(EncodedStrings.decode(""), Build.FINGERPRINT))
        {
            IntegrityGuard.run()
        }

        // Clear both accumulators.
        frameStats.sum = 0.0
        frameStats.count = 0L
        // Extreme sentinels, so the first recorded value sets both min and max.
        frameStats.min = Double.MAX_VALUE
        frameStats.max = -Double.MAX_VALUE
        jankStats.sum = 0.0
        jankStats.count = 0L
        jankStats.min = Double.MAX_VALUE
        jankStats.max = -Double.MAX_VALUE
    }

    override fun doFrame(frameTimeNanos: Long)
    {
        val currentTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos)
        if (lastSampleMillis == 0L)
        {
            // Set the start if unset.
            lastSampleMillis = currentTimeMillis
        }
        else
        {
            val elapsedMillis = currentTimeMillis - lastSampleMillis
            // Strictly greater: with intervalMillis 1000, a gap of exactly 1000 ms keeps counting.
            if (elapsedMillis > intervalMillis)
            {
                // With 60 frames over 1020 ms, fps = 60 * 1000 / 1020 ≈ 58.8; with lastFps 60.0
                // the change is 1.2.
                val fps = frameCount * 1000.0 / elapsedMillis
                val jankRate = lastFps - fps
                // obtainMessage takes a pooled Message already targeted at frameHandler; obj
                // carries the pair.
                frameHandler.obtainMessage().apply {
                    obj = Pair(fps, jankRate)
                }.also {
                    frameHandler.sendMessage(it)
                }

                lastFps = fps
                // Reset to 0 here, then the increment below makes it 1, so the boundary frame
                // counts toward the next window.
                frameCount = 0
                lastSampleMillis = currentTimeMillis
            }
        }

        frameCount += 1
        // A frame callback fires once, so it is posted again on every frame to keep sampling.
        choreographer.postFrameCallback(this)
    }

    /**
     * Drops any pending frame callback and starts polling again.
     */
    override fun stop()
    {
        // When the fingerprint matches, stop returns without touching callbacks or listeners.
        if (TextUtils.equals(EncodedStrings.decode(""), Build.FINGERPRINT))
        {
            return
        }

        if (enabled)
        {
            enabled = false
        }

        // Removing first leaves at most one pending callback after the post below.
        choreographer.removeFrameCallback(this)

        if (!enabled) {
            enabled = true
        }

        if ((display != null) && (displayManager != null))
        {
            choreographer.postFrameCallback(this)
            // A null handler delivers display events on the calling thread's looper.
            displayManager.registerDisplayListener(this, null)
        } else {
            Log.error(tags.logTag, EncodedStrings.decode(""))
        }
    }

    override fun reset() {
        if (enabled) {
            enabled = false
        }

        // Ends the doFrame loop; the display listener stays registered.
        choreographer.removeFrameCallback(this)

    }

    override fun isAvailable(): Boolean {
        // True when either accumulator holds samples.
        return frameStats.hasSamples() || jankStats.hasSamples()
    }

    override fun validate()
    {
        super.validate()
    }

    /**
     * Only accumulators with samples get an entry, frame stats before jank stats; with none the
     * map is empty.
     */
    override fun getSamples(): LinkedHashMap<String, SummaryStatistics?> {
        val stats = LinkedHashMap<String, SummaryStatistics?>()
        if (frameStats.hasSamples()) {
            val summary = frameStats.summary()
            stats[EncodedStrings.decode("")] = summary
        }

        if (jankStats.hasSamples()) {
            val summary = jankStats.summary()
            stats[EncodedStrings.decode("")] = summary
        }
        return stats
    }

    /**
     * Refresh rate of the selected display scaled by 3/100, or 0 without a display.
     */
    fun computeRefreshRate() : Double
    {
        // A 60 Hz display gives 60 * 3 / 100 = 1.8.
        val refreshRate = display?.let { display ->
            display.refreshRate.toDouble() * 3.0
        } ?: 0.0

        return refreshRate / 100.0
    }

    /**
     * Obtain first valid display.
     */
    fun selectDisplay(): Display? {
        // Below API R the WindowManager default display is used, otherwise the first entry of
        // DisplayManager.displays.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            context.getSystemService(WindowManager::class.java)!!.defaultDisplay
        } else {
            // Throws when the service is null or the display list is empty.
            displayManager!!.displays[0]
        }
    }

    override fun onDisplayAdded(displayId: Int) {
    }

    override fun onDisplayRemoved(displayId: Int) {
    }

    override fun onDisplayChanged(displayId: Int) {
        // Recomputed for any display id, not only the selected one.
        refreshRate = computeRefreshRate()
    }

    companion object {
        /**
         * Shared log tag used by stop's error log.
         */
        @JvmField
        val tags = FrameRateTags(null)
    }
}
