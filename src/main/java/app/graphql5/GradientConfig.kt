/*
 * Pairs an orientation flag with a show-gradient switch as an immutable value with field-based
 * equality, hashing and a text form. Its companion decodes the text pieces when the class loads.
 */
package app.graphql5

import app.graphql.input.EnumFlag

class GradientConfig (private val _orientation: EnumFlag, private val _showGradient: Boolean) {
    companion object {
        private lateinit var toStringSeparator: String
        private lateinit var toStringPrefix: String
        private lateinit var orientationParamName: String

        init {
            initConstants(false)
        }

        // Decodes the strings used by the parameter check and toString.
        fun initConstants(reset: Boolean) {
            if (reset) initConstants(false)
            toStringSeparator = StringsData.decode("")
            toStringPrefix = StringsData.decode("")
            orientationParamName = StringsData.decode("")
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GradientConfig) return false
        if (_orientation != o._orientation) return false
        if (_showGradient != o._showGradient) return false
        return true
    }

    override fun hashCode(): Int {
        // With an orientation hash of 5, showGradient true gives 31*5+1 = 156 and false gives 155.
        var result = _orientation.hashCode()
        result = 31 * result + (if (_showGradient) 1 else 0)
        return result
    }

    /**
     * Prints the prefix, the orientation, the separator and the boolean as true or false, then
     * ends with a closing parenthesis.
     */
    override fun toString(): String =
            toStringPrefix +
                    _orientation +
                    toStringSeparator +
                    _showGradient +
                ')'

    val orientation: EnumFlag get() = _orientation
    val showGradient: Boolean get() = _showGradient
}
