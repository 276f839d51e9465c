package util

/**
 * Ends a generated toString(): appends the last value and the closing character to the builder and returns the
 * text. The members are the names under which callers make this one call.
 */
object StringJoiner {
    @JvmStatic
    fun join(builder: StringBuilder, value: Any?, closing: Char): String = builder.append(value).append(closing).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendClosing(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendOptional(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendTo(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)

    @JvmStatic
    fun build(builder: StringBuilder, value: Any?, closing: Char): String = join(builder, value, closing)
}
