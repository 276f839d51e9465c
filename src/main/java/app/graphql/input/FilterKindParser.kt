/*
 * Maps raw strings to FilterKind, defaulting to UNKNOWN; loading the object fills
 * rawValueParamName.
 */
package app.graphql.input

object FilterKindParser {
    fun fromRawValue(rawValue: String): FilterKind =
        FilterKind.values().firstOrNull { it.rawValue == rawValue } ?: FilterKind.UNKNOWN

    private lateinit var rawValueParamName: String

    init {
        initStrings(false)
    }

    @JvmStatic
    fun initStrings(validate: Boolean) {
        // With true, the false path runs first, so the field is assigned twice.
        if (validate) {
            initStrings(false)
        }

        rawValueParamName = StringDecoder3.decode("")
    }
}
