package app.typography

/** A text style token: its kind, size (sp), weight and line height (sp), as TextStyles maps it. */
class TextToken(val kind: Kind, val fontSize: Float, val fontWeight: Int, val lineHeight: Float) {
    enum class Kind { Default }
}
