package app.graphql5

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object t5 {
    @JvmStatic fun Ne(s: String): String = s
}
