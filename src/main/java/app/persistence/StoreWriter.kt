package app.persistence

/** A write of one value to this app's part of the shared store. */
abstract class StoreWriter(private val context: StoreContext, private val inputObject: Any) {
    abstract fun serialize(obj: Any): String

    abstract fun getToken(): String

    fun write() = context.execute { context.write(getToken(), serialize(inputObject)) }
}
