/*
 * Supplies the app's default font family, built from twelve bundled font resources that cover six
 * weights, each in upright and italic form. The object also holds one message string, which
 * initStrings fills when the object is first initialized.
 */
package app.design

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.netflix.nfgsdk.R

object FontFamilies {
    private lateinit var fontParamMessage: String;
    /**
     * With regenerate set, the nested call assigns the field and this call assigns it again, so
     * both paths end with the same decoded value.
     */
    fun initStrings(regenerate: Boolean) {
        if (regenerate) {
            initStrings(false);
        };
        fontParamMessage = ThemeProvider.decodeString("");
    }
    init { initStrings(false); }


    /**
     * The companion argument is ignored, and every call builds a new FontFamily from the same
     * list.
     */
    fun buildFontFamily(@Suppress("UNUSED_PARAMETER") companion: FontFamily.Companion): FontFamily {
        return FontFamily(
            Font(R.font.netflix_sans_black_italic, FontWeight.Black, FontStyle.Italic),
            Font(R.font.netflix_sans_black, FontWeight.Black),
            Font(R.font.netflix_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
            Font(R.font.netflix_sans_bold, FontWeight.Bold),
            Font(R.font.netflix_sans_light_italic, FontWeight.Light, FontStyle.Italic),
            Font(R.font.netflix_sans_light, FontWeight.Light),
            Font(R.font.netflix_sans_regular_italic, FontWeight.Normal, FontStyle.Italic),
            Font(R.font.netflix_sans_regular, FontWeight.Normal),
            Font(R.font.netflix_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
            Font(R.font.netflix_sans_medium, FontWeight.Medium),
            Font(R.font.netflix_sans_thin_italic, FontWeight.Thin, FontStyle.Italic),
            Font(R.font.netflix_sans_thin, FontWeight.Thin)
        )
    }
}
