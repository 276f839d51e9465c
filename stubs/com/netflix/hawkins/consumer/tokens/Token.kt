// Stand-in for the maker's design-system tokens (not served by any registry here): each colour token maps a theme
// to its red, green, blue and alpha parts (d, c, b and a).
package com.netflix.hawkins.consumer.tokens

object Token {
    class Rgba(private val red: Float, private val green: Float, private val blue: Float, private val alpha: Float) {
        fun a(): Float = alpha
        fun b(): Float = blue
        fun c(): Float = green
        fun d(): Float = red
    }

    enum class Color(private val values: Map<Theme, Rgba>) {
        GradientStart(mapOf(Theme.a to Rgba(0.2f, 0.05f, 0.05f, 1f), Theme.Tooltip to Rgba(1f, 1f, 1f, 1f))),
        GradientStop(mapOf(Theme.a to Rgba(0f, 0f, 0f, 1f), Theme.Tooltip to Rgba(0.9f, 0.9f, 0.9f, 1f)));

        fun a(): Map<Theme, Rgba> = values
    }
}
