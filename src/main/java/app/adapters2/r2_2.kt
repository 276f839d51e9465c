package app.adapters2

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object r2_2 {
    @JvmStatic fun GQC(s: String): String = s
}
