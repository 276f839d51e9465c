package app.access

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object q_2 {
    @JvmStatic fun xaK(s: String): String = s
}
