/*
 * Describes optional limits on text input: a minimum length, a maximum length and a pattern, any
 * of which may be null.
 */
package achievements.graphql

public data class TextValidationRule(
    public val minLength: Int?,
    public val maxLength: Int?,
    public val validationPattern: String?,
) {
    /**
     * Fields print in declaration order, and a null bound or pattern appears as the word null.
     */
    public override fun toString(): String = StringBuilder(textPrefix).append(minLength)
        .append(minMaxSeparator).append(maxLength)
        .append(maxPatternSeparator).append(validationPattern)
        .append(')').toString()

    public companion object {
        private val minMaxSeparator: String = OptionalEntryHolder.decode("")

        private val maxPatternSeparator: String = OptionalEntryHolder.decode("")

        private val textPrefix: String = OptionalEntryHolder.decode("")
    }
}
