package app.trace

import android.os.Handler
import android.os.HandlerThread

/** A thread provider that runs on a started handler thread. */
class HandlerThreadProvider(@JvmField val handlerThread: HandlerThread) : ThreadProvider {
    @JvmField
    val handler = Handler(handlerThread.looper)
}
