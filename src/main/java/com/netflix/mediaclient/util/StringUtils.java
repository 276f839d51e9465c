/*
 * String helpers for Locale.US formatting, HTML to Spanned conversion and null-tolerant
 * comparisons.
 */
package com.netflix.mediaclient.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

public abstract class StringUtils {
    public static final Charset defaultCharset = Charset.forName(StringDecoder.decode(""));
    public static final String systemProperty = System.getProperty(StringDecoder.decode(""));
    public static final String LINE_SEPARATOR = systemProperty;

    public static String format(String format, Object... args) {
        // With no arguments the format string is returned untouched, so format("100%") gives
        // "100%" instead of throwing as String.format would.
        return (args == null || args.length < 1) ? format : String.format(Locale.US, format, args);
    }

    public static Spanned toSpanned(String html) {
        if (html == null)
            return null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(html);
    }

    public static boolean isEqual(String a, String b) {
        if (a == null)
            return b == null;

        return a.equals(b);
    }

    public static void assertNotEmpty(String a) {
        isEmpty(a);
    }

    public static boolean isEmpty(String a) {
        // Whitespace-only text counts as empty: isEmpty("  ") is true.
        return a == null || "".equals(a.trim());
    }
}
