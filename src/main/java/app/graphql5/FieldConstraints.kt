/*
 * Holds optional length and pattern limits plus a required flag, and compares and hashes them by
 * value over all four fields.
 */
package app.graphql5

class FieldConstraints(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean,
) {
    /**
     * These are the labels that toString places between the field values.
     */
    companion object {
        val prefix = StringDecoder2.decode("")
        val maxLabel = StringDecoder2.decode("")
        val patternLabel = StringDecoder2.decode("")
        val requiredLabel = StringDecoder2.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldConstraints) return false
        if (handleMinLength != other.handleMinLength) return false
        if (handleMaxLength != other.handleMaxLength) return false
        if (handlePattern != other.handlePattern) return false
        if (isHandleRequired != other.isHandleRequired) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and the flag as 1 or 0. For example, min 3 with the other fields
        // null and the flag false gives 3, 93, 2883, then 89373.
        var result = handleMinLength?.hashCode() ?: 0
        result = 31 * result + (handleMaxLength?.hashCode() ?: 0)
        result = 31 * result + (handlePattern?.hashCode() ?: 0)
        result = 31 * result + (if (isHandleRequired) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Null values print as the text null, and the closing parenthesis follows the flag.
        return "$prefix$handleMinLength$maxLabel$handleMaxLength$patternLabel$handlePattern$requiredLabel$isHandleRequired)"
    }
}
