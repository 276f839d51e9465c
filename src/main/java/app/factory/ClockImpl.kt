package app.factory

import android.os.SystemClock

/** The device's clock since boot. */
class ClockImpl : ClockSource {
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
