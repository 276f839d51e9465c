package app.navigation

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object a_2 {
    @JvmStatic fun CvX(s: String): String = s
}
