/*
 * Pairs an error cause with an optional localized string for display.
 */
package achievements.graphql

import app.graphql.input.ErrorCause

public data class LocalizedError(
    public val cause: ErrorCause,
    public val localizedString: NullableStringHolder?,
) {
    /**
     * Output order is prefix, cause, separator, localized string, then a closing parenthesis; a
     * missing string prints as null.
     */
    public override fun toString(): String = StringBuilder(errorPrefix).append(cause)
        .append(localizedStringSeparator).append(localizedString)
        .append(')').toString()

    public companion object {
        private val localizedStringSeparator: String = OptionalEntryHolder.decode("")

        private val errorPrefix: String = OptionalEntryHolder.decode("")
    }
}
