/*
 * Resolves a raw string to a SecondStringScalar constant by comparing it with each constant's
 * rawValue, and returns SecondStringScalar.UNKNOWN when no constant matches.
 */
package app.graphql.input

object Direction2 {
    fun fromRawValue(rawValue: String): SecondStringScalar =
        SecondStringScalar.values().firstOrNull { it.rawValue == rawValue } ?: SecondStringScalar.UNKNOWN

    private lateinit var rawValueParamName: String

    init {
        initStrings(false)
    }

    @JvmStatic
    fun initStrings(validate: Boolean) {
        if (validate) {
            initStrings(false)
        }

        rawValueParamName = StringDecoder3.decode("")
    }
}
