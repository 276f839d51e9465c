package app.factory

/** The clock that request timings are taken from ([ClockImpl]). */
interface ClockSource {
    fun elapsedRealtime(): Long
}
