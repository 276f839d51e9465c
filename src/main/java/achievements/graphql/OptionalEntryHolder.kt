package achievements.graphql

/** Holders of the hidden strings that this package reads: each call hands its argument back as it is. */
object OptionalEntryHolder {
    @JvmStatic fun decode(s: String): String = s
    @JvmStatic fun ql(s: String): String = s
}

fun decode(s: String): String = s
