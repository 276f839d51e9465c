package app.alrenex

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object h_2 {
    @JvmStatic fun QK(s: String): String = s
}
