package app.storage

/** The key under which this package's values lie in the store, set once the shared store held no device id for it. */
object StorageState {
    @JvmField
    var packageStorageKey: String? = null
}
