package app.graphql5

/** The hidden strings that this package reads with no holder named: each call hands its argument back as it is. */
fun decode(s: String): String = s
