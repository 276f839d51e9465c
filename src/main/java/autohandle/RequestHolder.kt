/*
 * Wraps an event sink, and when the class loads it fills a private string cache through
 * initStrings.
 */
package autohandle

import events.EventSink
import events.EventSinkImpl

/**
 * Holds an [EventSink].
 */
class RequestHolder(sink: EventSinkImpl) {
    val config: EventSink = sink
    companion object {
        private lateinit var stringCache: String

        init {
            initStrings(isBootstrapping = false)
        }

        @JvmStatic
        fun initStrings(isBootstrapping: Boolean) {
            // A true flag recurses once with false, so the cache is set twice.
            if (isBootstrapping) {
                initStrings(false)
            }
            stringCache = AgentStateListener.decode("")
        }
    }
}
