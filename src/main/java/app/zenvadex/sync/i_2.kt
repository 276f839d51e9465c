package app.zenvadex.sync

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object i_2 {
    @JvmStatic fun uO(s: String): String = s
}
