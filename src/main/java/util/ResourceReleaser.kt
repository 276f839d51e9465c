package util

/** Checks of stored values: a missing or empty string counts as empty. */
object ResourceReleaser {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
