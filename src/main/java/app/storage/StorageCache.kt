package app.storage

/** The device-id value last read from the shared store; cleared when this app writes a new one. */
object StorageCache {
    @JvmField
    var cachedEntry: Any? = null
}
