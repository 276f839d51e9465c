package app.design

import androidx.compose.runtime.staticCompositionLocalOf

/** The design theme that ThemeColors reads its colours for; the default one unless a parent provides another. */
val LocalTheme = staticCompositionLocalOf { ThemeProvider() }
