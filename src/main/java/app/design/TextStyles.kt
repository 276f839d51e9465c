/*
 * Converts a typography token into a Compose TextStyle that uses the default font family, reads
 * the token's size and line height as sp, and turns off font padding.
 */
package app.design

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.typography.TextToken

object TextStyles {
    private lateinit var textParamMessage: String;
    fun initStrings(regenerate: Boolean) {
        if (regenerate) {initStrings(false);}
        textParamMessage = ThemeProvider.decodeString("");
    }
    init { initStrings(false); }

    fun textStyle(token: TextToken): TextStyle {
        // Centralized mapping from a text token's kind to a TextStyle.
        val size = token.fontSize
        // Compose's FontWeight accepts only 1 to 1000 and throws IllegalArgumentException outside
        // that range, so token weights must lie within it.
        val weight = FontWeight((token.fontWeight))
        return when (token.kind) {
            // The line height travels through the merged ParagraphStyle, so a token with
            // lineHeight 20 gives 20.sp.
            TextToken.Kind.Default -> TextStyle(
                fontWeight =  weight,
                fontSize =  size.sp,
                fontFamily = FontFamilies.buildFontFamily(FontFamily.Companion),
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                ).merge(ParagraphStyle(lineHeight = token.lineHeight.sp))
        }
    }
}
