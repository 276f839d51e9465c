package app.notifications

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object k_2 {
    @JvmStatic fun xSc(s: String): String = s
}
