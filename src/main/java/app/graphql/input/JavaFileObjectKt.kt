package app.graphql.input

/** Holder of the hidden strings that this package reads through it: each call hands its argument back as it is. */
object JavaFileObjectKt {
    @JvmStatic fun text(s: String): String = s
}
