package app.adapters2

/** The hidden strings that this package reads with no holder named: each call hands its argument back as it is. */
fun decodeString(s: String): String = s
