package checks

/** Null checks of the values that the GraphQL adapters are handed. */
object ValueChecker {
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun checkValue(value: Any?) = check(value)
}
