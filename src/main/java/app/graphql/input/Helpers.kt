package app.graphql.input

/** Hidden-string holder that this package calls unqualified: hands its argument back as it is. */
fun decode(s: String): String = s

/** The hashCode step of the input classes: adds [value]'s hash to [result], then multiplies by [factor]. */
object HashCodes {
    fun combine(value: Any?, result: Int, factor: Int): Int = (result + value.hashCode()) * factor
}

/** The last step of the input classes' toString. */
object StringBuilders {
    fun finish(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}
