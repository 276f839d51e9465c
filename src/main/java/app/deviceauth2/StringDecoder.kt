package app.deviceauth2

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object StringDecoder {
    @JvmStatic fun decryptString(s: String): String = s
}
