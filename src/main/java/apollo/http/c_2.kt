package apollo.http

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object c_2 {
    @JvmStatic fun ma(s: String): String = s
}
