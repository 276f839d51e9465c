package app.adapters

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object Strings {
    @JvmStatic fun decodeString(s: String): String = s
}
