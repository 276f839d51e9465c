package app.ui2

/** Holder of the hidden strings that ActivityHooks reads through it: each call hands its argument back as it is. */
object AppVersion {
    @JvmStatic fun decode(s: String): String = s
}
