/*
 * Adapts RippleColors to Compose's RippleTheme. The file-wide suppression lets the class implement
 * that interface despite its error-level deprecation.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * [RippleTheme] whose color and alpha come from the given [RippleColors].
 */
internal class RippleThemeImpl(private val colors: RippleColors) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = colors.rippleColor

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val a = colors.rippleAlpha
        // The argument order is dragged, focused, hovered, pressed. Focus and press therefore use
        // the theme alpha, while drag and hover stay fixed at 0.16 and 0.08.
        return RippleAlpha(0.16f, a, 0.08f, a)
    }

    companion object {
        /** XOR key table, built on first use. */
        @JvmField
        var keyTable: CharArray? = null

        private val defaultColorTrace: String =
            "".decode()

        private val rippleAlphaTrace: String =
            "".decode()

        /**
         * Uses the same XOR scheme as StringDecoder, but with its own cached table built from a
         * different constant. Strings in this file and in RippleColors must therefore go through
         * this decoder and not the other one.
         */
        internal fun String.decode(): String {
            var rIdx = 3
            val rKey = keyTable ?: kotlin.run {
                val keyChars = CharArray(32767)
                for (i in keyChars.indices) {
                    rIdx = ((rIdx xor i) + rIdx + 90) % 63
                    keyChars[i] = rIdx.toChar()
                }
                keyChars
            }.also { keyTable = it }

            val rData = CharArray(this.length)
            for (i in rData.indices) {
                rData[i] = (rData[i] + (rKey[i].toInt() xor this[i].toInt()))
            }
            return String(rData)
        }
    }
}
