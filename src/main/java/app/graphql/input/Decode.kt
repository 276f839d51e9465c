package app.graphql.input

/** Hidden-string holder that this package calls unqualified: hands its argument back as it is. */
fun decode(s: String): String = s
