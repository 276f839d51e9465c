package app.storage

/** The key that this app's device id is kept under in the shared store, set when no other app holds one. */
object StorageState {
    @JvmField
    var packageStorageKey: String? = null
}
