package app.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

object ThemeColors {
    fun colorFor(theme: Theme, token: Token.Color): Color {
        // Centralized mapping: consult token's theme map and convert to Compose Color.
        // No default, alternates, or fallback semantics are introduced. If the theme
        // does not provide a value for the requested token, fail fast.
        val fullToken = token.a()
        val t = fullToken[theme] ?: throw IllegalArgumentException("$missingThemePrefix$theme$missingThemeSuffix")
        return Color(
            red = t.d(),
            green = t.c(),
            blue = t.b(),
            alpha = t.a()
        )
    }

    @Composable
    @ReadOnlyComposable
    fun colorFor(token: Token.Color): Color {
        return colorFor(LocalTheme.current, token)
    }

    private lateinit var colorParamMessage: String;
    private lateinit var missingThemePrefix: String;
    private lateinit var missingThemeSuffix: String;
    private lateinit var themeParamMessage : String;

    fun initStrings(regenerate: Boolean) {
        if (regenerate) {initStrings(false);}
        colorParamMessage = ThemeProvider.decodeString("");

        missingThemePrefix = ThemeProvider.decodeString("");
        missingThemeSuffix = ThemeProvider.decodeString("");

        themeParamMessage = ThemeProvider.decodeString("");

    }
    init { initStrings(false); }
}
