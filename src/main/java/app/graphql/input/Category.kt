/*
 * Resolves raw strings to CategoryType constants and exposes CategoryType's Apollo EnumType, while
 * object initialization fills a private string field.
 */
package app.graphql.input

import com.apollographql.apollo3.api.EnumType

object Category {
    /**
     * Scans values() in declaration order, so the first constant with a matching rawValue wins and
     * an unmatched input such as a typo yields CategoryType.UNKNOWN.
     */
    fun fromRawValue(rawValue: String): CategoryType =
        CategoryType.values().firstOrNull { it.rawValue == rawValue } ?: CategoryType.UNKNOWN

    private lateinit var rawValueParamName: String

    fun getEnumType(): EnumType = CategoryType.type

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
