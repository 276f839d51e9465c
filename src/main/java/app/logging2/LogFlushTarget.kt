package app.logging2

/** The logging agent as other agents reach it: it sends what was logged so far. */
interface LogFlushTarget {
    fun flush()
}
