package app.adapters

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object v1_2 {
    @JvmStatic fun WC(s: String): String = s
}
