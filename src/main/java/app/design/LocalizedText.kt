package app.design

import android.content.Context
import android.os.Build
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.netflix.nfgsdk.R
import java.util.Locale

object LocalizedText {
    val markupRegex: Regex = Regex(ThemeProvider.decodeString(""))

    /**
     * Picks a font family from the device locale. With the default family the text
     * is returned unstyled; otherwise every regex match is appended with the
     * locale-specific family, or the default family where the first group matched.
     */
    fun buildLocalizedText(context: Context, text: String): AnnotatedString {
        val localeDefault = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {context.resources?.configuration?.locales?.get(0) } else {context.resources?.configuration?.locale}
        val currLocale = localeDefault ?: Locale.getDefault()
        val familyIfLocalized = if (currLocale.language == Locale(ThemeProvider.decodeString("")).language) {
            FontFamily(
            Font(R.font.graphik_th_medium_ttf, FontWeight.Normal, FontStyle.Normal),
            Font(R.font.graphik_th_bold_ttf, FontWeight.Medium,  FontStyle.Normal),
            Font(R.font.graphik_th_bold_ttf, FontWeight.Bold, FontStyle.Normal)) }  else  if (currLocale.language == Locale(ThemeProvider.decodeString("")).language) { FontFamily(
                Font(R.font.kufi_regular_ttf, FontWeight.Normal, FontStyle.Normal),
                Font(R.font.kufi_bold_ttf, FontWeight.Medium,  FontStyle.Normal),
                Font(R.font.kufi_bold_ttf, FontWeight.Bold, FontStyle.Normal)) } else {  FontFamilies.buildFontFamily(FontFamily.Companion) }

        if (familyIfLocalized == FontFamilies.buildFontFamily(FontFamily.Companion)) {
            // if the final font is the same as our default font we can avoid re-writing the text
            // into an annotated string
            return AnnotatedString(text);
        }

        return buildAnnotatedString {
            val matchFinder = markupRegex.findAll(text)
            for (matchResult in matchFinder) {
                val match = matchResult;
                val styleSpan =  SpanStyle(fontFamily = if (match.groups[1] != null) FontFamilies.buildFontFamily(
                    FontFamily.Companion
                ) else familyIfLocalized)
                withStyle (styleSpan) {
                    append(match.value);
                }
            }


        }

    }
}
