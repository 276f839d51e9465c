/*
 * Resolves a theme token to a color and splits it into an opaque ripple color and a separate
 * alpha. For example, a token at 0.4 alpha yields the same color at full opacity plus rippleAlpha
 * 0.4.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import app.theme.RippleThemeImpl.Companion.decode
import app.design.ThemeColors

internal class RippleColors(theme: Theme, color: Token.Color) {
    val rippleColor: Color
    val rippleAlpha: Float

    companion object {
        private val colorMessage: String =
            "".decode()

        private val themeMessage: String =
            "".decode()
    }

    init {
        val c = ThemeColors.colorFor(theme, color)
        rippleColor = c.copy(alpha = 1.0f)
        rippleAlpha = c.alpha
    }
}
